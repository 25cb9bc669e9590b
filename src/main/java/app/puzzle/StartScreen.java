package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.localization.Localization;
import app.ads.AdManager;
import app.ui.util.WidgetFactory;
import c.b.a.a0.a.j.o;
import c.b.a.a0.a.k.q;

public class StartScreen extends c.b.a.a0.a.e_2
{
    public q startButton;
    public q rankingButton;
    public q rateButton;
    public c.b.a.a0.a.k.a_2 languageButton;
    public c.b.a.a0.a.k.a_2 moreAppButton;
    public q collectionButton;
    public c.b.a.a0.a.e_2 badge;
    public c.b.a.a0.a.k.h_2 countLabel;

    public StartScreen()
    {
        c.b.a.a0.a.k.e_2 bg = new c.b.a.a0.a.k.e_2(ImageAssets.instance.backgroundStart);
        bg.m0(1080, 1920);
        bg.h0(-bg.I() / 2, -bg.y() / 2);

        c.b.a.w.s.b_2 startText = WidgetFactory.loadFont("start_text");
        c.b.a.w.b_2 textColor = c.b.a.w.b_2.a;

        startButton = WidgetFactory.createTextButton("BẮT ĐẦU", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        startButton.N0(true);
        startButton.f0(1);
        startButton.m0(startButton.I() * 1.75f, startButton.y() * 1.75f);
        WidgetFactory.centerActorAt(startButton, 0, 50);
        startButton.x1().m = 20;
        startButton.x1().k = 20;
        startButton.x1().o = 20;

        rankingButton = WidgetFactory.createTextButton("BẢNG XẾP HẠNG", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        rankingButton.N0(true);
        rankingButton.f0(1);
        // Ranking, rate and collection copy startButton's I() and y() after they were multiplied
        // by 1.75, so all four match it.
        rankingButton.m0(startButton.I(), startButton.y());
        // Button centres step down by 250: 50, -200, -450, -700.
        WidgetFactory.centerActorAt(rankingButton, 0, -200);
        rankingButton.x1().m = 20;
        rankingButton.x1().k = 20;
        rankingButton.x1().o = 20;

        rateButton = WidgetFactory.createTextButton("ĐÁNH GIÁ", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        rateButton.N0(true);
        rateButton.f0(1);
        rateButton.m0(startButton.I(), startButton.y());
        WidgetFactory.centerActorAt(rateButton, 0, -450);
        rateButton.x1().m = 20;
        rateButton.x1().k = 20;
        rateButton.x1().o = 20;

        collectionButton = WidgetFactory.createTextButton("COLLECTION", 1.2f, textColor, ImageAssets.instance.blank03, startText);
        collectionButton.N0(true);
        collectionButton.f0(1);
        collectionButton.m0(startButton.I(), startButton.y());
        WidgetFactory.centerActorAt(collectionButton, 0, -700);
        collectionButton.x1().m = 20;
        collectionButton.x1().k = 20;
        collectionButton.x1().o = 20;

        c.b.a.a0.a.k.e_2 circle = new c.b.a.a0.a.k.e_2(ImageAssets.instance.circle);
        circle.y0(1);
        circle.k0(1.25f);
        WidgetFactory.centerActorAt(circle, -3, -3);

        countLabel = WidgetFactory.createNamedLabel("0", "Alegreya");
        countLabel.h0(0, - countLabel.y() / 2);
        WidgetFactory.setLabelScale(countLabel, 1.6f);

        badge = new c.b.a.a0.a.e_2();
        badge.w0(circle);
        badge.w0(countLabel);

        badge.f0(1);
        WidgetFactory.centerActorAt(badge, collectionButton.J() + collectionButton.I() - 27, collectionButton.L() + collectionButton.y() - 27);

        //add action
        o spinAction = c.b.a.a0.a.j.a_2.A(c.b.a.a0.a.j.a_2.s(360, 0.5f));
        o pulseAction = c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.y(1.5f, 1.5f, 0.5f), c.b.a.a0.a.j.a_2.y(1f, 1f, 0.5f));

        badge.k(c.b.a.a0.a.j.a_2.i(c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.q(spinAction, pulseAction), c.b.a.a0.a.j.a_2.f(5f))));

        //create more app button
        moreAppButton = WidgetFactory.createTiledBackground(ImageAssets.instance.btnMoreApp);
        moreAppButton.m0(175, 175);
        moreAppButton.i0(-520, 940, 10);
        badge.i0(moreAppButton.J() + moreAppButton.I() - 20, moreAppButton.L() + 20, 1);

        //create language button
        languageButton = WidgetFactory.createTiledBackground(ImageAssets.instance.languageViet);
        languageButton.k0(1.5f);
        languageButton.h0(540 - languageButton.I() * 1.5f - 20, 960 - languageButton.y() * 1.5f - 20);

        w0(bg);
        w0(startButton);
        w0(collectionButton);
        w0(rankingButton);
        w0(rateButton);
        w0(languageButton);
        w0(moreAppButton);
        w0(badge);
        // This affects moreAppButton and badge only. The four text buttons and the language button
        // are not touched.
        setButtonsVisible(false);

        //add listeners
        startButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {

                // Acts only in StartUI, so clicks while a popup or the game is active are ignored.
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //load level
                GameScreen.instance.loadLevel();

                //show puzzle
                WidgetFactory.moveOnscreen(GameScreen.instance.getStage().getPlayingPanel());
            }
        });

        collectionButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                // The overlay and popup come first, and the state becomes CollectionUI before
                // enter() is called. enter() therefore runs with the new state already in place.
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //show overlay
                GameScreen.instance.getStage().getInfoPanel().showOverlay();

                //show collection panel
                WidgetFactory.addDismissEffect(GameScreen.instance.getStage().collectionPanel);

                //change state
                GameScreen.instance.state = ScreenState.CollectionUI;

                //call enter
                GameScreen.instance.getStage().collectionPanel.startLoading();

            }
        });

        rankingButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //show leaderboard
                AdManager.showLeaderboard();
            }
        });

        rateButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                if (GameScreen.instance.state != ScreenState.StartUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //rate the game
                AdManager.rateGame();
            }
        });

        //change language
        languageButton.m(new c.b.a.a0.a.l.d_2() {
            // No state guard here, so the language toggles in any state.
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                //play sound
                SoundManager.instance.playButtonClick();

                //get current language
                c.b.a.q prefs = GameScreen.instance.getPrefs();
                // Only a stored 0 switches to 1. A 1 or any other value switches to 0, so after a
                // click the setting is always 0 or 1.
                int currentLanguage = prefs.e("CurrentLanguage");

                //toggle language
                if(currentLanguage == 0)
                {
                    //save current language
                    prefs.c("CurrentLanguage", 1);
                    // Written before applyLanguage runs, in both branches.
                    prefs.flush();
                }
                else
                {
                    //save current language
                    prefs.c("CurrentLanguage", 0);
                    prefs.flush();
                }

                //apply current language
                Localization.instance.applyLanguage();

            }
        });

        //show more app panel
        moreAppButton.m(new c.b.a.a0.a.l.d_2() {
            // No state guard or click sound. The overlay shows and the state becomes MoreAppUI
            // whatever the current state is.
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                //show overlay
                GameScreen.instance.getStage().getInfoPanel().showOverlay();

                //change state
                GameScreen.instance.state = ScreenState.MoreAppUI;

                //show more app panel
                WidgetFactory.addDismissEffect(GameScreen.instance.getStage().moreAppPanel);
            }
        });
    }

    public void setButtonsVisible(boolean f)
    {
        moreAppButton.p0(f);
        badge.p0(f);
    }

    public void openQuitDialog()
    {
        // Only from StartUI. The state becomes QuitUI here, which is the state QuitDialog's
        // listeners require.
        if (GameScreen.instance.state != ScreenState.StartUI)
            return;

        //play sound
        SoundManager.instance.playButtonClick();

        //show quit dialog
        GameScreen.instance.getStage().getInfoPanel().showOverlay();
        WidgetFactory.addDismissEffect(GameScreen.instance.getStage().getQuitPanel());

        //change state
        GameScreen.instance.state = ScreenState.QuitUI;
    }
}
