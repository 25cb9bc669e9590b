/*
 * Builds and animates the win popup that shows the level's answer, a reward amount and two
 * buttons, plus a victory particle effect drawn outside the actor tree. The constructor lays out
 * children around the group's own origin and parks the group offscreen. playEntranceAnimation
 * brings the group in, restarts the particles and staggers the reward label and buttons into
 * place, while showAnswer fills the answer text from the current level. The owning screen must
 * call renderParticles each frame; it draws only while the game is in the WinUI state, which also
 * gates both buttons.
 */
package app.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import app.ads.AdManager;
import app.asset.ImageAssets;
import app.core.MainListener;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;

import java.util.Iterator;

public class ResultScreen2 extends Group {

    public TextButton nextButton;
    public TextButton leaderboardButton;

    public Label titleLabel;
    public Label answerLabel;
    public Label rewardLabel;

    public ParticleEffect particles;
    /**
     * Counts seconds of effect simulation since the last restart; renderParticles stops advancing
     * the effect once this reaches 2.
     */
    public float particleTime;

    public ResultScreen2() {
        Image overlay = new Image(ImageAssets.instance.overlay);
        overlay.setSize(1080, 1920);
        overlay.setPosition(-overlay.getWidth()/2, -overlay.getHeight()/2);
        overlay.setColor(0,0,0,0.8f);

        titleLabel = WidgetFactory.createScaledLabel("Đáp Án:", "silver_text", 2f,0,0);
        titleLabel.getStyle().fontColor = Color.WHITE;
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(0, 400);

        answerLabel = WidgetFactory.createScaledLabel("Result", "gold_text", 2.2f,350,0);
        answerLabel.setWrap(true);
        answerLabel.setWidth(980);
        answerLabel.setAlignment(Align.top);
        // The label's top edge is placed at 400 minus half its height, and wrapping at width 980
        // lets a long answer grow downward from there.
        answerLabel.setPosition(0, 400-answerLabel.getHeight()/2, Align.top);


        Image moneyImg = new Image(ImageAssets.instance.whiteImage);
        moneyImg.setPosition(-100-moneyImg.getWidth()/2, -210-moneyImg.getHeight()/2);

        rewardLabel = WidgetFactory.createScaledLabel("+0", "gold_text", 2f,0,0);
        rewardLabel.setAlignment(Align.center);
        rewardLabel.setPosition(100, -200-rewardLabel.getHeight()/2);

        // The button is built at 1.5 times the blank02 width and then both sides are scaled by 1.5
        // again, so it ends at 2.25 times that width and 1.5 times that height; the next lines
        // centre it on x = 0 at y = -430.
        nextButton = WidgetFactory.createPositionedButton("NEXT", 2, Color.WHITE, ImageAssets.instance.blank01, "OpenSans",0,0, ImageAssets.instance.blank02.getWidth()*1.5f, ImageAssets.instance.blank02.getHeight());
        nextButton.setSize(nextButton.getWidth()*1.5f,nextButton.getHeight()*1.5f);
        nextButton.setPosition(-nextButton.getWidth()/2f,-430-nextButton.getHeight()/2f);
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored unless the game is showing this result; the overlay, this popup
                // and the promotion panel are all closed before loadLevel starts the next level.
                if (GameScreen.instance.state != GameScreen.ScreenState.WinUI) return;
                SoundManager.instance.playButtonClick();
                GameScreen.instance.getGameStage().getFadePanel().hideOverlay();
                WidgetFactory.hidePopup(ResultScreen2.this);

                GameScreen.instance.getGameStage().promotionPanel.dismiss();

                GameScreen.instance.loadLevel();
            }
        });

        leaderboardButton = WidgetFactory.createPositionedButton("LEADER BOARD", 2, Color.WHITE, ImageAssets.instance.blank01, "OpenSans",0,0, ImageAssets.instance.blank02.getWidth()*1.5f, ImageAssets.instance.blank02.getHeight());
        leaderboardButton.setSize(leaderboardButton.getWidth()*1.5f,leaderboardButton.getHeight()*1.5f);
        leaderboardButton.setPosition(-leaderboardButton.getWidth()/2f,-650-leaderboardButton.getHeight()/2f);
        leaderboardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same state gate as the next button; the leaderboard itself is shown by the
                // platform ad layer.
                if (GameScreen.instance.state != GameScreen.ScreenState.WinUI) return;
                AdManager.platform.showLeaderboard();
            }
        });

        // The effect is loaded once here and only reset later, so playEntranceAnimation can
        // restart it without reloading files.
        startParticles();

        addActor(titleLabel);
        addActor(answerLabel);
        addActor(moneyImg);
        addActor(rewardLabel);
        addActor(nextButton);
        addActor(leaderboardButton);

        // Starts parked offscreen; playEntranceAnimation moves it back to the origin.
        WidgetFactory.moveOffscreen(this);
    }

    /**
     * Loads the victory effect from internal files, gives every emitter a single victory0 sprite,
     * enlarges it 3.5 times and places it at (0, 450) in the camera coordinates that
     * renderParticles uses. Calling it again builds a fresh effect and zeroes particleTime.
     */
    public void startParticles() {


        particleTime = 0;
        particles = new ParticleEffect();
        particles.load(Gdx.files.internal("Particle/victory/victory.p"), Gdx.files.internal("Particle/victory"));
        Array<Sprite> sprites = new Array<>();
        sprites.add(new Sprite(ImageAssets.instance.victory0));
        Iterator<ParticleEmitter> iter = particles.getEmitters().iterator();
        while (iter.hasNext()) {
            ParticleEmitter emit = iter.next();
            emit.setSprites(sprites);
        }

        particles.scaleEffect(3.5f);
        particles.setPosition(0, 450);

    }

    /**
     * Reads the answer from the level GameScreen currently holds, so it must run after that level
     * is set to display the right text.
     */
    public void showAnswer() {
        answerLabel.setText(GameScreen.instance.getLevel().getAnswer());
    }

    public void playEntranceAnimation() {

        WidgetFactory.showPopup(this);
        toFront();

        // The reward label jumps 100 down and turns transparent, waits half a second, then fades
        // in over 0.2 s while sliding the 100 back up over 0.5 s, so it ends where the constructor
        // put it.
        SequenceAction actionSeq = Actions.sequence(Actions.moveBy(0, -100), Actions.fadeOut(0), Actions.delay(.5f), Actions.parallel(Actions.fadeIn(.2f), Actions.moveBy(0, 100, .5f, Interpolation.swingOut)));
        rewardLabel.addAction(actionSeq);
        Actions.sequence(Actions.moveBy(-2000,0), Actions.moveBy(2000, 0, 1f, Interpolation.swingOut));
        // The buttons jump 1000 units sideways in opposite directions, wait half a second and
        // slide back over one second; the net move is zero, keeping the constructor layout.
        nextButton.addAction(Actions.sequence(Actions.moveBy(1000,0), Actions.delay(.5f), Actions.moveBy(-1000, 0, 1f, Interpolation.swingOut)));
        leaderboardButton.addAction(Actions.sequence(Actions.moveBy(-1000,0), Actions.delay(.5f), Actions.moveBy(1000, 0, 1f, Interpolation.swingOut)));

        // Restarting the effect and zeroing particleTime gives renderParticles another two seconds
        // of animation.
        particles.reset(false);
        particleTime = 0;
    }

    /**
     * Swaps the sprite on every emitter by language: language 0 uses victory0 and any other value
     * uses victory1. Only the sprites change, not the emitter colours.
     */
    public void setParticleTint() {

        Array<Sprite> sprites = new Array<>();
        if (Localization.instance.language == 0) {
            sprites.add(new Sprite(ImageAssets.instance.victory0));
        } else {
            sprites.add(new Sprite(ImageAssets.instance.victory1));
        }

        Iterator<ParticleEmitter> iter = particles.getEmitters().iterator();
        while (iter.hasNext()) {
            ParticleEmitter emit = iter.next();
            emit.setSprites(sprites);
        }

    }


    public Label getRewardLabel() {
        return rewardLabel;
    }

    public void renderParticles() {

        // Outside WinUI nothing is drawn; otherwise the batch is begun with the shared camera
        // projection and ended here, so the caller must not already have the batch open.
        if (GameScreen.instance.state != GameScreen.ScreenState.WinUI) return;
        Batch batch = MainListener.batch;
        batch.setProjectionMatrix(MainListener.camera.combined);
        batch.begin();
        // the effect only advances during its first two seconds
        if (particleTime < 2) {
            particles.update(Gdx.graphics.getDeltaTime());
            particleTime += Gdx.graphics.getDeltaTime();
        } else {
            // With zero time the particles are still drawn each frame but stay frozen where they
            // were; at 60 frames per second roughly 120 frames advance before this branch takes
            // over.
            particles.update(0);
        }
        particles.draw(batch);
        batch.end();

    }

}
