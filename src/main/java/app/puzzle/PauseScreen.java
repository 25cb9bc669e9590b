/*
 * Pause dialog laid out around the group's own origin: a background box, a title and three stacked
 * buttons, moved offscreen at creation. Every click handler first checks that GameScreen is in
 * PauseUI, so the buttons do nothing in any other screen state. The sound button flips the stored
 * IsSound preference and relabels itself. Resume returns to PlayingUI, and menu takes down the
 * playing panel and returns to StartUI. Both close the dialog through hideOverlay on the fade
 * panel and hidePopup on this group.
 */
package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.localization.Localization;
import app.ui.util.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class PauseScreen extends Group
{
    public Label titleLabel;
    public TextButton soundButton;
    public TextButton resumeButton;
    public TextButton menuButton;

    public PauseScreen()
    {
        Image bg = new Image(ImageAssets.instance.pauseBox);
        bg.setPosition(-bg.getWidth() / 2, 100 - bg.getHeight() / 2);

        titleLabel = WidgetFactory.createScaledLabel("TẠM DỪNG", "OpenSans", 3, 0, 0);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(0,  445 - titleLabel.getHeight() / 2);

        Color selectedColor = Color.WHITE;
        Texture texture = ImageAssets.instance.blank02;
        // The width argument is 1.5 times the texture width, and setSize below multiplies whatever
        // size the button then has by a further 1.5.
        soundButton = WidgetFactory.createPositionedButton("SOUND: ON", 2,
											selectedColor, texture, "OpenSans",
												0, 0,
										texture.getWidth() * 1.5f, ImageAssets.instance.blank02.getHeight());



        soundButton.setSize(soundButton.getWidth() * 1.5f, soundButton.getHeight() * 1.5f);
        // Sound, resume and menu are centred at y 250, 50 and -150, 200 apart, with x centred on
        // 0.
        soundButton.setPosition(-soundButton.getWidth() / 2, 250 - soundButton.getHeight() / 2);

        resumeButton = WidgetFactory.createPositionedButton("TIẾP TỤC", 2,
										selectedColor, texture, "OpenSans",
											0, 0,
										texture.getWidth() * 1.5f, ImageAssets.instance.blank02.getHeight());

        resumeButton.setSize(resumeButton.getWidth() * 1.5f, resumeButton.getHeight() * 1.5f);
        resumeButton.setPosition(-resumeButton.getWidth() / 2, 50 - resumeButton.getHeight() / 2);

        menuButton = WidgetFactory.createPositionedButton("MENU", 2,
										selectedColor, texture, "OpenSans",
												0, 0,
										texture.getWidth() * 1.5f, ImageAssets.instance.blank02.getHeight());

        // Copies resumeButton's size after its 1.5 scaling, so the menu button matches it exactly.
        menuButton.setSize(resumeButton.getWidth(), resumeButton.getHeight());
        menuButton.setPosition(-menuButton.getWidth() / 2, -150 - menuButton.getHeight() / 2);

        addActor(bg);
        addActor(titleLabel);
        addActor(soundButton);
        addActor(resumeButton);
        addActor(menuButton);

        //add listeners
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // The state check comes before the click sound, so a click outside PauseUI is
                // silent and changes nothing.
                if (GameScreen.instance.state != ScreenState.PauseUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //toggle sound
                toggleSound();

                //update display
                updateSoundLabel();
            }
        });

        resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                resumeGame();
            }
        });

        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.PauseUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //hide overlay
                GameScreen.instance.getGameStage().getFadePanel().hideOverlay();

                //show start menu
                WidgetFactory.hidePopup(PauseScreen.this);
                // The playing panel is hidden and then moved offscreen, and the start panel is
                // shown. The state switches to StartUI only after the panels have changed.
                WidgetFactory.hidePanel(GameScreen.instance.getGameStage().getPlayingPanel());
                WidgetFactory.showPanel(GameScreen.instance.getGameStage().getStartPanel());

                //hide puzzle
                WidgetFactory.moveOffscreen(GameScreen.instance.getGameStage().getPlayingPanel());

                //change state
                GameScreen.instance.state = ScreenState.StartUI;
            }
        });

        // Built offscreen, so the dialog stays out of view until it is moved in.
        WidgetFactory.moveOffscreen(this);
    }


    /**
     * Reads IsSound, which libGDX Preferences returns as false for a missing key, so the first
     * toggle stores true. The new value is flushed before loadSoundSetting and updateMusicVolume
     * run.
     */
    public void toggleSound()
    {
        //toggle sound switch
        boolean newSetting = !GameScreen.instance.getPrefs().getBoolean("IsSound");
        GameScreen.instance.getPrefs().putBoolean("IsSound", newSetting);
        GameScreen.instance.getPrefs().flush();

        //apply sound and music setting
        GameScreen.instance.loadSoundSetting();

        //update music
        SoundManager.instance.updateMusicVolume();
    }

    /**
     * Builds the text from localized entry 12, then ": ", then entry 13 when IsSound is true or
     * entry 14 when it is false, each indexed by the current language. Until this runs, the button
     * shows the fixed text from the constructor.
     */
    public void updateSoundLabel()
    {
        //change display
        if(GameScreen.instance.getPrefs().getBoolean("IsSound"))
        {
            soundButton.getLabel().setText(Localization.instance.texts.get(12)[Localization.instance.language] + ": " + Localization.instance.texts.get(13)[Localization.instance.language]);

        }
        else
        {
            soundButton.getLabel().setText(Localization.instance.texts.get(12)[Localization.instance.language] + ": " + Localization.instance.texts.get(14)[Localization.instance.language]);
        }
    }

    /**
     * Shared by the resume button. Outside PauseUI it returns at once; otherwise it hides the
     * overlay and the dialog and sets PlayingUI.
     */
    public void resumeGame()
    {
        if (GameScreen.instance.state != ScreenState.PauseUI)
            return;

        //play sound
        SoundManager.instance.playButtonClick();

        //hide overlay
        GameScreen.instance.getGameStage().getFadePanel().hideOverlay();

        //hide pause dialog
        WidgetFactory.hidePopup(this);

        //change state
        GameScreen.instance.state = ScreenState.PlayingUI;

    }
}
