/*
 * Offers the player a rewarded video in exchange for coins. The yes button asks the platform ad
 * layer for a video and credits the playing panel if the video was watched, while the no button
 * only closes the prompt. Every path ends in closeRewardPrompt, which acts only while the game is
 * in the VideoRewardUI state and hands control back to PlayingUI.
 */
package app.puzzle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import app.ads.AdManager;
import app.ads.RewardCallback;
import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.ui.util.WidgetFactory;

public class VideoRewardScreen extends Group {

    public Image panel;
    public Label titleLabel;
    public Label promptLabel;
    public TextButton noButton;
    public TextButton yesButton;

    public VideoRewardScreen() {
        panel = new Image(ImageAssets.instance.pauseBox);
        // The panel is centred horizontally on the group origin with its centre at y = 100; the
        // labels and buttons below use the same centred coordinates.
        panel.setPosition(-panel.getWidth()/2, 100 - panel.getHeight()/2);

        titleLabel = WidgetFactory.createScaledLabel("HẾT TIỀN!", "OpenSans", 3f,0,0);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition( 0,445-titleLabel.getHeight()/2);

        promptLabel = WidgetFactory.createScaledLabel("Bạn có muốn xem quảng cáo để nhận $50?", "OpenSans", 1.5f,0,0);
        promptLabel.setWrap(true);
        promptLabel.setAlignment(Align.center);
        // The width is set before centring because centerActorAt uses the current width; the
        // prompt wraps inside the panel, 30 units in from each side.
        promptLabel.setWidth(panel.getWidth() - 60);
        WidgetFactory.centerActorAt(promptLabel, 0, 250);


        noButton = WidgetFactory.createPositionedButton("NO", 2, Color.WHITE, ImageAssets.instance.blank02, "OpenSans", 0,0, ImageAssets.instance.blank02.getWidth(), ImageAssets.instance.blank02.getHeight());
        // Each button is 1.5 times the blank02 texture and centred on x = 0, the no button at y =
        // 50 and the yes button 200 lower.
        noButton.setSize(noButton.getWidth() * 1.5f, noButton.getHeight() * 1.5f);
        noButton.setPosition(-noButton.getWidth()/2f, 50 - noButton.getHeight()/2f);

        yesButton = WidgetFactory.createPositionedButton("YES", 2, Color.WHITE, ImageAssets.instance.blank02, "OpenSans", 0,0, ImageAssets.instance.blank02.getWidth(), ImageAssets.instance.blank02.getHeight());
        yesButton.setSize(yesButton.getWidth() * 1.5f, yesButton.getHeight() * 1.5f);
        yesButton.setPosition(-yesButton.getWidth()/2f, -150 - yesButton.getHeight()/2f);

        addActor(panel);
        addActor(titleLabel);
        addActor(noButton);
        addActor(yesButton);
        // Added last, so the prompt draws above the panel and buttons.
        addActor(promptLabel);

        // Accepting shows the rewarded video; the reward is granted only on success
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AdManager.platform.showRewardedVideo(new RewardCallback() {
                    @Override
                    public void onResult(boolean watched) {

                        if (watched) {
                            // The credit is applied before closing; a video that was not watched
                            // closes the prompt without any reward.
                            GameScreen.instance.getGameStage().getPlayingPanel().rewardFiftyCoins();
                            closeRewardPrompt();
                        } else {
                            closeRewardPrompt();
                        }

                    }
                });
            }
        });

        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeRewardPrompt();
            }
        });

        WidgetFactory.moveOffscreen(this);
    }


    /**
     * Because it acts only in VideoRewardUI and switches the state to PlayingUI before hiding,
     * repeated calls such as a second tap on no do nothing.
     */
    public void closeRewardPrompt() {

        if (GameScreen.instance.state != GameScreen.ScreenState.VideoRewardUI) return;
        GameScreen.instance.getGameStage().getFadePanel().hideOverlay();
        GameScreen.instance.state = GameScreen.ScreenState.PlayingUI;
        WidgetFactory.hidePopup(this);

    }

}
