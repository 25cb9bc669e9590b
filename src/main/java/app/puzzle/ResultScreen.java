/*
 * Slide-in card that promotes one app picked at random from the more-app panel. Inside a container
 * shifted 300 down it holds a scaled panel, a clickable icon, a name label, a download button and
 * a close button. showResult stores the pick in lastResult and fills the icon and label. After a
 * one-second delay it brings the screen to the front and slides it in; dismiss slides it back out.
 * The icon and download button both open a market URI built from lastResult.packageName and ignore
 * clicks while lastResult is null.
 */
package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.localization.Localization;
import app.ui.util.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class ResultScreen extends Group
{
    public Group container;
    public Image panel;
    public Button icon;
    public Label nameLabel;
    public Button closeButton;
    public TextButton downloadButton;

    /**
     * Null until showResult finds an app, and set back to null when pickRandomApp returns null.
     */
    public MoreAppScreen.AppEntry lastResult;

    public ResultScreen()
    {
        container = new Group();
        container.moveBy(0, -300);

        panel = new Image(ImageAssets.instance.popupMoreApp);
        panel.setSize(panel.getWidth() * 1.3f, panel.getHeight() * 1.3f);
        // Centred on the container origin, so the panel's right edge sits at half its width, which
        // closeButton uses.
        panel.setPosition(0, 0, Align.center);

        icon = WidgetFactory.createImageButton(ImageAssets.instance.blank01);
        icon.setSize(135, 135);
        // Top edge at y 190 with a height of 135, so getY() is 55 and the name label's top lands
        // at 45.
        icon.setPosition(0, 190, Align.top);
        icon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // Any exception from openURI is caught and ignored, so a failed launch leaves the
                // screen as it is.
                try {
                    if(lastResult == null)
                        return;
                    Gdx.net.openURI("market://details?id=" + lastResult.packageName);
                } catch (Exception e) {

                }
            }
        });

        downloadButton = WidgetFactory.createTextButtonNamed("", 1.2f, Color.WHITE, ImageAssets.instance.btnDownload, "Alegreya");
        downloadButton.setSize(downloadButton.getWidth() * 1.2f, downloadButton.getHeight() * 1.2f);
        downloadButton.setPosition(0, -150, Align.bottom);
        downloadButton.getLabel().setWrap(true);
        // Label width matches the button's scaled width, so wrapped text stays inside the button.
        downloadButton.getLabel().setWidth(downloadButton.getWidth());

        downloadButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                try {
                    if(lastResult == null)
                        return;
                    Gdx.net.openURI("market://details?id=" + lastResult.packageName);
                } catch (Exception e) {

                }
            }
        });

        nameLabel = WidgetFactory.createNamedLabel("name", "Alegreya");
        nameLabel.setWrap(true);
        nameLabel.setAlignment(Align.top);
        nameLabel.setWidth(panel.getWidth());
        // Placed from icon.getY(), so the icon must be set up before this line.
        nameLabel.setPosition(0, icon.getY() - 10, Align.top);

        closeButton = WidgetFactory.createImageButton(ImageAssets.instance.btnExit);
        closeButton.setSize(closeButton.getWidth() * 1.5f, closeButton.getHeight() * 1.5f);
        // Centre sits 10 in from the panel's right edge and on its top edge.
        closeButton.setPosition(panel.getWidth() / 2 - 10, panel.getHeight() / 2, Align.center);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                dismiss();
            }
        });

        container.addActor(panel);
        container.addActor(icon);
        container.addActor(nameLabel);
        container.addActor(downloadButton);
        container.addActor(closeButton);
        addActor(container);

        // Parked offscreen at creation; showResult sets its own start position before sliding in.
        WidgetFactory.moveOffscreen(this);
    }

    /**
     * clearActions cancels a pending show sequence, so its delayed slide-in cannot bring the card
     * back after it is closed.
     */
    public void dismiss()
    {
        // The target x is the same as the starting x set in showResult, so a dismissed screen goes
        // back to where it began. With panel.getWidth() at 400 that is -540 - 200 - 100 = -840.
        clearActions();
        //move off screen
        addAction(Actions.moveToAligned(-540 - panel.getWidth() / 2 - 100, getY(), Align.center, 0.5f, Interpolation.swingIn));
    }

    public void showResult()
    {
        // Returns until GameScreen reports ready, leaving lastResult unchanged.
        if(!GameScreen.instance.isReady())
            return;

        lastResult = GameScreen.instance.getGameStage().moreAppPanel.pickRandomApp();

        if(lastResult == null)
            return;

        // Start x lies 100 beyond -540 minus half of panel.getWidth(). With panel.getWidth() at 400 it
        // starts at -840 and the final move below ends at -540 + 200 = -340.
        setPosition(-540 - panel.getWidth() / 2 - 100, getY(), Align.center);

        // Wrapped as an action so that toFront runs after the delay rather than at call time.
        // Returning true marks it finished after one step.
        Action toFrontAction = new Action() {
            @Override
            public boolean act(float delta) {
                ResultScreen.this.toFront();
                return true;
            }
        };

        // The icon and text are set before the slide starts. Language 1 shows the app name, and
        // any other value shows its description.
        WidgetFactory.setImageTexture(icon, lastResult.icon);

        //pick the name for the current language
        if (Localization.instance.language == 1)
            nameLabel.setText(lastResult.name);
        else nameLabel.setText(lastResult.description);

        // GameScreen's elapsedTime is reset to zero each time a result is shown.
        GameScreen.instance.elapsedTime = 0;

        // Clearing first stops an unfinished dismiss or an earlier show from competing with the
        // new sequence.
        clearActions();
        // toFrontAction runs between the first step and the final move, and calls toFront() on
        // this screen once.
        addAction(Actions.sequence(
                Actions.delay(1f),
                toFrontAction,
                Actions.moveToAligned(-540 + panel.getWidth() / 2, getY(), Align.center, 0.5f, Interpolation.swingOut)
        ));



    }
}
