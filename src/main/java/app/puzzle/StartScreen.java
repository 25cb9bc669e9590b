/*
 * Start menu made of a full-screen background, four equal text buttons stacked down the centre, a
 * language toggle in the top-right corner, and a more-app button in the top-left with a spinning,
 * pulsing count badge. The start, collection, ranking and rate clicks, and openQuitDialog, act
 * only in the StartUI state; the language and more-app buttons are not gated. Collection and quit
 * both call showOverlay on the fade panel, show a popup and switch the state to CollectionUI or
 * QuitUI, which their own screens then check for. The language choice is stored as 0 or 1 under
 * CurrentLanguage and then applied through Localization.
 */
package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.localization.Localization;
import app.ads.AdManager;
import app.ui.util.WidgetFactory;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class StartScreen extends Group
{
    public TextButton startButton;
    public TextButton rankingButton;
    public TextButton rateButton;
    public Button languageButton;
    public Button moreAppButton;
    public TextButton collectionButton;
    public Group badge;
    public Label countLabel;

    public StartScreen()
    {
        Image bg = new Image(ImageAssets.instance.backgroundStart);
        bg.setSize(1080, 1920);
        bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);

        BitmapFont startText = WidgetFactory.loadFont("start_text");
        Color textColor = Color.WHITE;

        startButton = WidgetFactory.createTextButton("BẮT ĐẦU", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        startButton.setTransform(true);
        startButton.setOrigin(Align.center);
        // Transform plus a centre origin let the button scale and rotate about its middle. It
        // grows to 1.75 times its size before the other three copy that size.
        startButton.setSize(startButton.getWidth() * 1.75f, startButton.getHeight() * 1.75f);
        // Start, ranking, rate and collection are centred at y 50, -200, -450 and -700, 250 apart.
        WidgetFactory.centerActorAt(startButton, 0, 50);
        // The same offset of 20 for the unpressed, pressed and checked states draws the content 20
        // units up and keeps it from shifting when pressed.
        startButton.getStyle().unpressedOffsetY = 20;
        startButton.getStyle().pressedOffsetY = 20;
        startButton.getStyle().checkedOffsetY = 20;

        rankingButton = WidgetFactory.createTextButton("BẢNG XẾP HẠNG", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        rankingButton.setTransform(true);
        rankingButton.setOrigin(Align.center);
        // Ranking, rate and collection copy startButton's width and height after they were
        // multiplied by 1.75, so all four match it.
        rankingButton.setSize(startButton.getWidth(), startButton.getHeight());
        WidgetFactory.centerActorAt(rankingButton, 0, -200);
        rankingButton.getStyle().unpressedOffsetY = 20;
        rankingButton.getStyle().pressedOffsetY = 20;
        rankingButton.getStyle().checkedOffsetY = 20;

        rateButton = WidgetFactory.createTextButton("ĐÁNH GIÁ", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        rateButton.setTransform(true);
        rateButton.setOrigin(Align.center);
        rateButton.setSize(startButton.getWidth(), startButton.getHeight());
        WidgetFactory.centerActorAt(rateButton, 0, -450);
        rateButton.getStyle().unpressedOffsetY = 20;
        rateButton.getStyle().pressedOffsetY = 20;
        rateButton.getStyle().checkedOffsetY = 20;

        collectionButton = WidgetFactory.createTextButton("COLLECTION", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        collectionButton.setTransform(true);
        collectionButton.setOrigin(Align.center);
        collectionButton.setSize(startButton.getWidth(), startButton.getHeight());
        WidgetFactory.centerActorAt(collectionButton, 0, -700);
        collectionButton.getStyle().unpressedOffsetY = 20;
        collectionButton.getStyle().pressedOffsetY = 20;
        collectionButton.getStyle().checkedOffsetY = 20;

        Image circle = new Image(ImageAssets.instance.circle);
        circle.setAlign(Align.center);
        circle.setScale(1.25f);
        // Circle and count label sit on the badge group's origin, so the spin and pulse turn and
        // grow around the number.
        WidgetFactory.centerActorAt(circle, -3, -3);

        countLabel = WidgetFactory.createNamedLabel("0", "Alegreya");
        countLabel.setPosition(0, - countLabel.getHeight() / 2);
        WidgetFactory.setLabelScale(countLabel, 1.6f);

        badge = new Group();
        badge.addActor(circle);
        badge.addActor(countLabel);

        badge.setOrigin(Align.center);
        WidgetFactory.centerActorAt(badge, collectionButton.getX() + collectionButton.getWidth() - 27, collectionButton.getY() + collectionButton.getHeight() - 27);

        //add action
        SequenceAction spinAction = Actions.sequence(Actions.rotateBy(360, 0.5f));
        SequenceAction pulseAction = Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f));

        // Each cycle runs the 0.5 s spin alongside the 1 s pulse (scale to 1.5 over 0.5 s, then
        // back over 0.5 s), so the parallel part lasts 1 s. It then waits 5 s, giving a 6 s loop
        // that repeats forever.
        badge.addAction(Actions.forever(Actions.sequence(Actions.parallel(spinAction, pulseAction), Actions.delay(5f))));

        //create more app button
        moreAppButton = WidgetFactory.createImageButton(ImageAssets.instance.btnMoreApp);
        moreAppButton.setSize(175, 175);
        // Top-left at (-520, 940) with size 175 gives an x of -520 and a bottom y of 765.
        moreAppButton.setPosition(-520, 940, Align.topLeft);
        // Badge centre goes 20 left of the button's right edge and 20 above its bottom; with the
        // numbers above, that is (-365, 785).
        badge.setPosition(moreAppButton.getX() + moreAppButton.getWidth() - 20, moreAppButton.getY() + 20, Align.center);

        //create language button
        languageButton = WidgetFactory.createImageButton(ImageAssets.instance.languageViet);
        languageButton.setScale(1.5f);
        // getWidth and getHeight ignore scale, so they are multiplied by 1.5 here to keep the
        // scaled button 20 inside the right edge at 540 and the top at 960.
        languageButton.setPosition(540 - languageButton.getWidth() * 1.5f - 20, 960 - languageButton.getHeight() * 1.5f - 20);

        addActor(bg);
        addActor(startButton);
        addActor(collectionButton);
        addActor(rankingButton);
        addActor(rateButton);
        addActor(languageButton);
        addActor(moreAppButton);
        addActor(badge);
        // The more-app button and badge start hidden; setButtonsVisible(true) is needed to show
        // them.
        setButtonsVisible(false);

        //add listeners
        startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {

                // Loads a level and then moves the playing panel onscreen; this handler sets no
                // new state itself.
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //load level
                GameScreen.instance.loadLevel();

                //show puzzle
                WidgetFactory.moveOnscreen(GameScreen.instance.getGameStage().getPlayingPanel());
            }
        });

        collectionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // The overlay and popup are shown first, and the state becomes CollectionUI before
                // startLoading is called on the collection panel.
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //show overlay
                GameScreen.instance.getGameStage().getFadePanel().showOverlay();

                //show collection panel
                WidgetFactory.showPopup(GameScreen.instance.getGameStage().collectionPanel);

                //change state
                GameScreen.instance.state = ScreenState.CollectionUI;

                //call enter
                GameScreen.instance.getGameStage().collectionPanel.startLoading();

            }
        });

        rankingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //show leaderboard
                AdManager.showLeaderboard();
            }
        });

        rateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //rate the game
                AdManager.rateGame();
            }
        });

        //change language
        languageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                //play sound
                SoundManager.instance.playButtonClick();

                //get current language
                Preferences prefs = GameScreen.instance.getPrefs();
                // A missing key reads as 0, so the first click stores 1, and any stored value
                // other than 0 switches back to 0. The value is flushed before applyLanguage runs.
                int currentLanguage = prefs.getInteger("CurrentLanguage");

                //toggle language
                if(currentLanguage == 0)
                {
                    //save current language
                    prefs.putInteger("CurrentLanguage", 1);
                    prefs.flush();
                }
                else
                {
                    //save current language
                    prefs.putInteger("CurrentLanguage", 0);
                    prefs.flush();
                }

                //apply current language
                Localization.instance.applyLanguage();

            }
        });

        //show more app panel
        moreAppButton.addListener(new ClickListener() {
            // Unlike the other menu buttons, this one has no state check and no click sound; it
            // switches straight to MoreAppUI behind the overlay.
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                //show overlay
                GameScreen.instance.getGameStage().getFadePanel().showOverlay();

                //change state
                GameScreen.instance.state = ScreenState.MoreAppUI;

                //show more app panel
                WidgetFactory.showPopup(GameScreen.instance.getGameStage().moreAppPanel);
            }
        });
    }

    /**
     * Affects only the more-app button and its badge; the four menu buttons and the language
     * button stay visible.
     */
    public void setButtonsVisible(boolean visible)
    {
        moreAppButton.setVisible(visible);
        badge.setVisible(visible);
    }

    /**
     * Gated on StartUI. After the overlay and quit panel are shown it sets QuitUI, the state that
     * the quit dialog's buttons require.
     */
    public void openQuitDialog()
    {
        if (GameScreen.instance.state != ScreenState.StartUI)
            return;

        //play sound
        SoundManager.instance.playButtonClick();

        //show quit dialog
        GameScreen.instance.getGameStage().getFadePanel().showOverlay();
        WidgetFactory.showPopup(GameScreen.instance.getGameStage().getQuitPanel());

        //change state
        GameScreen.instance.state = ScreenState.QuitUI;
    }
}
