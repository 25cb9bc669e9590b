/*
 * Quit confirmation dialog, laid out around its own origin with a title, a wrapped message, and NO
 * and YES buttons, and parked offscreen at creation. Both buttons act only while GameScreen is in
 * QuitUI. YES plays the click and calls Gdx.app.exit. NO goes through returnToStart, which hides
 * the dialog and the overlay and sets StartUI.
 */
package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class QuitDialog extends Group
{
    public Label titleLabel;
    public Label messageLabel;
    public TextButton yesButton;
    public TextButton noButton;

    public QuitDialog()
    {
        Image bg = new Image(ImageAssets.instance.pauseBox);
        bg.setPosition(-bg.getWidth() / 2, 100 - bg.getHeight() / 2);

        titleLabel = WidgetFactory.createScaledLabel("QUIT GAME?", "OpenSans", 3, 0, 0);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(0, 445 - titleLabel.getHeight() / 2);

        messageLabel = WidgetFactory.createScaledLabel("Do you want to quit game?", "OpenSans", 1.5f, 0, 0);
        messageLabel.setWrap(true);
        messageLabel.setAlignment(Align.center);
        // The message wraps within the box width minus 60, leaving 30 on each side, and is centred
        // at y 250.
        messageLabel.setWidth(bg.getWidth() - 60);
        WidgetFactory.centerActorAt(messageLabel, 0, 250);

        Color selectedColor = Color.WHITE;
        Texture texture = ImageAssets.instance.blank02;
        // The width argument is the plain texture width, which setSize below multiplies by 1.5. NO
        // is centred at y 50 and YES at y -150.
        noButton = WidgetFactory.createPositionedButton("NO", 2,
                selectedColor, texture, "OpenSans",
                0, 0,
                texture.getWidth(), ImageAssets.instance.blank02.getHeight());

        noButton.setSize(noButton.getWidth() * 1.5f, noButton.getHeight() * 1.5f);
        noButton.setPosition(-noButton.getWidth() / 2, 50 - noButton.getHeight() / 2);

        yesButton = WidgetFactory.createPositionedButton("YES", 2,
                selectedColor, texture, "OpenSans",
                0, 0,
                texture.getWidth(), ImageAssets.instance.blank02.getHeight());

        yesButton.setSize(yesButton.getWidth() * 1.5f, yesButton.getHeight() * 1.5f);
        yesButton.setPosition(-yesButton.getWidth() / 2, -150 - yesButton.getHeight() / 2);

        addActor(bg);
        addActor(titleLabel);
        addActor(noButton);
        addActor(yesButton);
        // Added last, so the message draws above the background and the buttons.
        addActor(messageLabel);

        //add listeners
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                returnToStart();
            }
        });

        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.QuitUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //quit game
                Gdx.app.exit();
            }
        });

        WidgetFactory.moveOffscreen(this);
    }

    /**
     * Does nothing unless the state is QuitUI, which openQuitDialog on the start screen sets. It
     * hides the dialog before the overlay and then returns the state to StartUI.
     */
    public void returnToStart()
    {
        if (GameScreen.instance.state != ScreenState.QuitUI)
            return;

        //play sound
        SoundManager.instance.playButtonClick();

        //hide dialog and overlay
        WidgetFactory.hidePopup(this);
        GameScreen.instance.getGameStage().getFadePanel().hideOverlay();

        //switch to start ui
        GameScreen.instance.state = ScreenState.StartUI;
    }
}
