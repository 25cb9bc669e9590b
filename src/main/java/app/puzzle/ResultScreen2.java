package app.puzzle;

import c.b.a.a0.a.e_2;
import c.b.a.a0.a.f_2;
import c.b.a.a0.a.j.a_2;
import c.b.a.a0.a.j.o;
import c.b.a.a0.a.k.h_2;
import c.b.a.a0.a.k.q;
import c.b.a.a0.a.l.d_2;
import c.b.a.i_2;
import c.b.a.w.b_2;
import c.b.a.w.s.g_2;
import c.b.a.w.s.j;
import app.ads.AdManager;
import app.asset.ImageAssets;
import app.core.MainListener;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;

import java.util.Iterator;

public class ResultScreen2 extends e_2 {

    public q nextButton;
    public q leaderboardButton;

    public h_2 titleLabel;
    public h_2 scoreLabel;
    public h_2 rewardLabel;

    public c.b.a.w.s.f_2 particles;
    public float particleTime;

    public ResultScreen2() {
        h_2.a_2 labelStyle;

        c.b.a.a0.a.k.e_2 overlay = new c.b.a.a0.a.k.e_2(ImageAssets.instance.overlay);
        overlay.m0(1080, 1920);
        overlay.h0(-overlay.I()/2, -overlay.y()/2);
        overlay.b0(0,0,0,0.8f);

        titleLabel = WidgetFactory.createScaledLabel("Đáp Án:", "silver_text", 2f,0,0);
        labelStyle = titleLabel.z0();
        labelStyle.b = b_2.a;
        titleLabel.C0(1);
        titleLabel.h0(0, 400);

        scoreLabel = WidgetFactory.createScaledLabel("Result", "gold_text", 2.2f,350,0);
        scoreLabel.I0(true);
        scoreLabel.q0(980);
        scoreLabel.C0(2);
        scoreLabel.i0(0, 400-scoreLabel.y()/2, 2);


        c.b.a.a0.a.k.e_2 moneyImg = new c.b.a.a0.a.k.e_2(ImageAssets.instance.whiteImage);
        moneyImg.h0(-100-moneyImg.I()/2, -210-moneyImg.y()/2);

        rewardLabel = WidgetFactory.createScaledLabel("+0", "gold_text", 2f,0,0);
        rewardLabel.C0(1);
        rewardLabel.h0(100, -200-rewardLabel.y()/2);

        nextButton = WidgetFactory.createPositionedButton("NEXT", 2, b_2.a, ImageAssets.instance.blank01, "OpenSans",0,0, ImageAssets.instance.blank02.c0()*1.5f, ImageAssets.instance.blank02.Z());
        nextButton.m0(nextButton.I()*1.5f,nextButton.y()*1.5f);
        nextButton.h0(-nextButton.I()/2f,-430-nextButton.y()/2f);
        nextButton.m(new d_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                if (GameScreen.instance.state != GameScreen.ScreenState.WinUI) return;
                SoundManager.instance.playButtonClick();
                GameScreen.instance.getStage().getInfoPanel().hideOverlay();
                WidgetFactory.addSlideInEffect(ResultScreen2.this);

                GameScreen.instance.getStage().victoryPanel.dismiss();

                GameScreen.instance.loadLevel();
            }
        });

        leaderboardButton = WidgetFactory.createPositionedButton("LEADER BOARD", 2, b_2.a, ImageAssets.instance.blank01, "OpenSans",0,0, ImageAssets.instance.blank02.c0()*1.5f, ImageAssets.instance.blank02.Z());
        leaderboardButton.m0(leaderboardButton.I()*1.5f,leaderboardButton.y()*1.5f);
        leaderboardButton.h0(-leaderboardButton.I()/2f,-650-leaderboardButton.y()/2f);
        leaderboardButton.m(new d_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                if (GameScreen.instance.state != GameScreen.ScreenState.WinUI) return;
                AdManager.platform.showLeaderboard();
            }
        });

        startParticles();

        w0(titleLabel);
        w0(scoreLabel);
        w0(moneyImg);
        w0(rewardLabel);
        w0(nextButton);
        w0(leaderboardButton);

        WidgetFactory.moveOffscreen(this);
    }

    public void startParticles() {


        particleTime = 0;
        particles = new c.b.a.w.s.f_2();
        particles.o(i_2.e.a("Particle/victory/victory.p"), i_2.e.a("Particle/victory"));
        c.b.a.b0.a_2<j> sprites = new c.b.a.b0.a_2<>();
        sprites.c(new j(ImageAssets.instance.victory0));
        Iterator<g_2> iter = particles.n().iterator();
        while (iter.hasNext()) {
            g_2 emit = iter.next();
            emit.C(sprites);
        }

        particles.T(3.5f);
        particles.V(0, 450);

    }

    public void updateScore() {
        scoreLabel.H0(GameScreen.instance.getLevel().getAnswer().toString());
    }

    public void playEntranceAnimation() {

        WidgetFactory.addDismissEffect(this);
        v0();

        o actionSeq;

        actionSeq = a_2.D(a_2.j(0, -100), a_2.h(0), a_2.f(.5f), a_2.q(a_2.g(.2f), a_2.l(0, 100, .5f, c.b.a.y.e_2.O)));
        rewardLabel.k(actionSeq);
        a_2.B(a_2.j(-2000,0), a_2.l(2000, 0, 1f, c.b.a.y.e_2.O));
        nextButton.k(a_2.C(a_2.j(1000,0), a_2.f(.5f), a_2.l(-1000, 0, 1f, c.b.a.y.e_2.O)));
        leaderboardButton.k(a_2.C(a_2.j(-1000,0), a_2.f(.5f), a_2.l(1000, 0, 1f, c.b.a.y.e_2.O)));

        particles.S(false);
        particleTime = 0;
    }

    public void setParticleTint() {

        c.b.a.b0.a_2<j> sprites = new c.b.a.b0.a_2<>();
        if (Localization.instance.language == 0) {
            sprites.c(new j(ImageAssets.instance.victory0));
        } else {
            sprites.c(new j(ImageAssets.instance.victory1));
        }

        Iterator<g_2> iter = particles.n().iterator();
        while (iter.hasNext()) {
            g_2 emit = iter.next();
            emit.C(sprites);
        }

    }


    public h_2 getRewardLabel() {
        return rewardLabel;
    }

    public void renderParticles() {

        if (GameScreen.instance.state != GameScreen.ScreenState.WinUI) return;
        c.b.a.w.s.a_2 batch = MainListener.batch;
        batch.Q(MainListener.camera.f);
        batch.i();
        // the effect only advances during its first two seconds
        if (particleTime < 2) {
            particles.X(i_2.b.d());
            particleTime += i_2.b.d();
        } else {
            particles.X(0);
        }
        particles.m(batch);
        batch.k();

    }

}
