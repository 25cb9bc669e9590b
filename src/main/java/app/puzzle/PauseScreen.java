package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.localization.Localization;
import app.ui.util.WidgetFactory;
import c.b.a.a0.a.k.q;
import c.b.a.w.m;

public class PauseScreen extends c.b.a.a0.a.e_2
{
    public c.b.a.a0.a.k.h_2 titleLabel;
    public q soundButton;
    public q resumeButton;
    public q menuButton;

    public PauseScreen()
    {
        c.b.a.a0.a.k.e_2 bg = new c.b.a.a0.a.k.e_2(ImageAssets.instance.pauseBox);
        bg.h0(-bg.I() / 2, 100 - bg.y() / 2);

        titleLabel = WidgetFactory.createScaledLabel("TẠM DỪNG", "OpenSans", 3, 0, 0);
        titleLabel.C0(1);
        titleLabel.h0(0,  445 - titleLabel.y() / 2);

        c.b.a.w.b_2 selectedColor = c.b.a.w.b_2.a;
        m texture = ImageAssets.instance.blank02;
        soundButton = WidgetFactory.createPositionedButton("SOUND: ON", 2,
											selectedColor, texture, "OpenSans",
												0, 0,
										texture.c0() * 1.5f, ImageAssets.instance.blank02.Z());



        soundButton.m0(soundButton.I() * 1.5f, soundButton.y() * 1.5f);
        soundButton.h0(-soundButton.I() / 2, 250 - soundButton.y() / 2);

        resumeButton = WidgetFactory.createPositionedButton("TIẾP TỤC", 2,
										selectedColor, texture, "OpenSans",
											0, 0,
										texture.c0() * 1.5f, ImageAssets.instance.blank02.Z());

        resumeButton.m0(resumeButton.I() * 1.5f, resumeButton.y() * 1.5f);
        resumeButton.h0(-resumeButton.I() / 2, 50 - resumeButton.y() / 2);

        menuButton = WidgetFactory.createPositionedButton("MENU", 2,
										selectedColor, texture, "OpenSans",
												0, 0,
										texture.c0() * 1.5f, ImageAssets.instance.blank02.Z());

        // Takes resumeButton's values rather than its own, so the menu and resume buttons always
        // match.
        menuButton.m0(resumeButton.I(), resumeButton.y());
        menuButton.h0(-menuButton.I() / 2, -150 - menuButton.y() / 2);

        w0(bg);
        w0(titleLabel);
        w0(soundButton);
        w0(resumeButton);
        w0(menuButton);

        //add listeners
        soundButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                // Clicks count only in the PauseUI state; every other state ignores them.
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

        resumeButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                resumeGame();
            }
        });

        menuButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.PauseUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //hide overlay
                GameScreen.instance.getStage().getInfoPanel().hideOverlay();

                //show start menu
                WidgetFactory.addSlideInEffect(PauseScreen.this);
                // The playing panel and puzzle are hidden and the start screen is shown before the
                // state becomes StartUI. Start-screen listeners only act once that final switch is
                // made.
                WidgetFactory.addBlinkEffect(GameScreen.instance.getStage().getPlayingPanel());
                WidgetFactory.addRemoveAfterDelay(GameScreen.instance.getStage().getStartPanel());

                //hide puzzle
                WidgetFactory.moveOffscreen(GameScreen.instance.getStage().getPlayingPanel());

                //change state
                GameScreen.instance.state = ScreenState.StartUI;
            }
        });

        WidgetFactory.moveOffscreen(this);
    }


    public void toggleSound()
    {
        //toggle sound switch
        boolean newSetting = !GameScreen.instance.getPrefs().a("IsSound");
        // The written value is the negation of the current IsSound entry, so each click flips it.
        GameScreen.instance.getPrefs().d("IsSound", newSetting);
        // The value is written before loadSoundSetting and updateMusicVolume run, so both are
        // called after the new value is set.
        GameScreen.instance.getPrefs().flush();

        //apply sound and music setting
        GameScreen.instance.loadSoundSetting();

        //update music
        SoundManager.instance.updateMusicVolume();
    }

    public void updateSoundLabel()
    {
        //change display
        if(GameScreen.instance.getPrefs().a("IsSound"))
        {
            // Text 12 is followed by text 13 when sound is on, or by text 14 when it is off. Each
            // entry is indexed by Localization.instance.language, so a language past an entry's
            // array length throws.
            soundButton.w1().H0(Localization.instance.texts.get(12)[Localization.instance.language] + ": " + Localization.instance.texts.get(13)[Localization.instance.language]);

        }
        else
        {
            soundButton.w1().H0(Localization.instance.texts.get(12)[Localization.instance.language] + ": " + Localization.instance.texts.get(14)[Localization.instance.language]);
        }
    }

    public void resumeGame()
    {
        // Only the PauseUI state may resume. A repeated click after the state has become PlayingUI
        // does nothing.
        if (GameScreen.instance.state != ScreenState.PauseUI)
            return;

        //play sound
        SoundManager.instance.playButtonClick();

        //hide overlay
        GameScreen.instance.getStage().getInfoPanel().hideOverlay();

        //hide pause dialog
        WidgetFactory.addSlideInEffect(this);

        //change state
        GameScreen.instance.state = ScreenState.PlayingUI;

    }
}
