package app.puzzle;

import c.b.a.a0.a.e_2;
import c.b.a.a0.a.f_2;
import c.b.a.a0.a.k.h_2;
import c.b.a.a0.a.k.q;
import c.b.a.a0.a.l.d_2;
import c.b.a.w.b_2;
import app.ads.AdManager;
import app.ads.RewardCallback;
import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.ui.util.WidgetFactory;

public class VideoRewardScreen extends e_2 {

    public c.b.a.a0.a.k.e_2 panel;
    public h_2 titleLabel;
    public h_2 promptLabel;
    public q noButton;
    public q yesButton;

    public VideoRewardScreen() {
        panel = new c.b.a.a0.a.k.e_2(ImageAssets.instance.pauseBox);
        panel.h0(-panel.I()/2, 100 - panel.y()/2);

        titleLabel = WidgetFactory.createScaledLabel("HẾT TIỀN!", "OpenSans", 3f,0,0);
        titleLabel.C0(1);
        titleLabel.h0( 0,445-titleLabel.y()/2);

        promptLabel = WidgetFactory.createScaledLabel("Bạn có muốn xem quảng cáo để nhận $50?", "OpenSans", 1.5f,0,0);
        promptLabel.I0(true);
        promptLabel.C0(1);
        promptLabel.q0(panel.I() - 60);
        WidgetFactory.centerActorAt(promptLabel, 0, 250);


        noButton = WidgetFactory.createPositionedButton("NO", 2, b_2.a, ImageAssets.instance.blank02, "OpenSans", 0,0, ImageAssets.instance.blank02.c0(), ImageAssets.instance.blank02.Z());
        noButton.m0(noButton.I() * 1.5f, noButton.y() * 1.5f);
        noButton.h0(-noButton.I()/2f, 50 - noButton.y()/2f);

        yesButton = WidgetFactory.createPositionedButton("YES", 2, b_2.a, ImageAssets.instance.blank02, "OpenSans", 0,0, ImageAssets.instance.blank02.c0(), ImageAssets.instance.blank02.Z());
        yesButton.m0(yesButton.I() * 1.5f, yesButton.y() * 1.5f);
        yesButton.h0(-yesButton.I()/2f, -150 - yesButton.y()/2f);

        w0(panel);
        w0(titleLabel);
        w0(noButton);
        w0(yesButton);
        w0(promptLabel);

        // Accepting shows the rewarded video; the reward is granted only on success
        yesButton.m(new d_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                AdManager.platform.showRewardedVideo(new RewardCallback() {
                    @Override
                    public void onResult(boolean v) {

                        if (v) {
                            GameScreen.instance.getStage().getPlayingPanel().rewardFiftyCoins();
                            closeRewardPrompt();
                        } else {
                            closeRewardPrompt();
                        }

                    }
                });
            }
        });

        noButton.m(new d_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                closeRewardPrompt();
            }
        });

        WidgetFactory.moveOffscreen(this);
    }


    public void closeRewardPrompt() {

        if (GameScreen.instance.state != GameScreen.ScreenState.VideoRewardUI) return;
        GameScreen.instance.getStage().getInfoPanel().hideOverlay();
        GameScreen.instance.state = GameScreen.ScreenState.PlayingUI;
        WidgetFactory.addSlideInEffect(this);

    }

}
