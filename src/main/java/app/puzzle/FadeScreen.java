/*
 * Full-screen dimming layer: a 1080 by 1920 black image at 0.8 alpha, centred on the group origin.
 * showOverlay fades the group alpha to 1 over 0.3 s and hideOverlay fades it to 0. The constructor
 * hides it, so it starts transparent and sized 0 by 0.
 */
package app.puzzle;

import app.asset.ImageAssets;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FadeScreen extends Group
{
    public Image overlay;

    public FadeScreen()
    {
        //create overlay
        overlay = new Image(ImageAssets.instance.overlay);
        overlay.setSize(1080, 1920);
        overlay.setPosition(-overlay.getWidth() / 2, -overlay.getHeight() / 2);
        overlay.setColor(0, 0,0, 0.8f);

        addActor(overlay);
        hideOverlay();
    }

    public void showOverlay()
    {
        // toFront draws this group above siblings that were added before it.
        toFront();
        ParallelAction action = new SequenceAction();
        action.addAction(Actions.alpha(1f, 0.3f, Interpolation.linear));
        addAction(action);

        overlay.setSize(1080, 1920);
    }

    public void hideOverlay()
    {
        ParallelAction action = new SequenceAction();
        action.addAction(Actions.alpha(0f, 0.3f, Interpolation.linear));
        addAction(action);

        // A 0 by 0 image covers no area, so the hidden overlay takes no touches; showOverlay
        // restores 1080 by 1920.
        overlay.setSize(0, 0);
    }

}
