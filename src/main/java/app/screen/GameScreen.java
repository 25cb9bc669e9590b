/*
 * Root scene group that wires the game together. Its constructor creates the image assets,
 * preferences, sound manager, localization and the GameStage of panels, and it exposes itself
 * through a static instance that other classes call back into. state records the active panel and
 * drives back-key handling. loadLevel turns the saved CurrentLevel into a Level for the playing
 * panel, and renderParticles draws star effects and the win panel's particles each frame.
 */
package app.screen;

import app.asset.ImageAssets;
import app.core.MainListener;
import app.level.Level;
import app.localization.Localization;
import app.ui.util.TimerSettings;
import app.ui.util.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

public class GameScreen extends Group
{
    public static GameScreen instance;
    public ImageAssets assets;
    public GameStage stage;
    public ScreenState state;

    public Level level;

    public Preferences prefs;
    public boolean soundEnabled;

    public Array<ParticleEffect> particles;
    public boolean starSpawning;
    public float elapsedTime;
    public float totalTime;

    public GameScreen() {
        // Set first because objects built below, such as SoundManager, reach back through
        // GameScreen.instance.
        instance = this;

        assets = new ImageAssets();
        // Preferences are opened and defaulted before SoundManager is created, because its
        // constructor reads IsSound through getPrefs to set the music volume.
        prefs = Gdx.app.getPreferences("DuoiHinhBatChu");
        initDefaultPrefs();
        new SoundManager();
        loadSoundSetting();
        new Localization();
        stage = new GameStage();
        addActor(stage);
        stage.moreAppPanel.loadApps();
        Localization.instance.applyLanguage();

        TimerSettings.load();

        state = ScreenState.StartUI;

        particles = new Array<ParticleEffect>();
        starSpawning = false;
        // Because elapsedTime starts at totalTime, the timer half of isReady already holds at
        // construction; with a delay of zero or less, the timer condition never holds and isReady
        // stays false.
        totalTime = TimerSettings.getDelay();
        if (totalTime > 0) {
            elapsedTime = totalTime;
        }
    }

    // spawn star
    public void stopStarSpawning() {
        for (ParticleEffect particle : particles)
            particle.dispose();
        particles.clear();
        starSpawning = false;
    }
    /**
     * Returns once more than 15 effects exist, so at most 16 can be alive. Each star is placed in
     * an 800 by 1600 area around the origin: random values 0.25 and 0.5 give x = -400 + 200 = -200
     * and y = -800 + 800 = 0. The effect file is loaded again for every star.
     */
    public void spawnStar() {
        if (particles.size > 15) {
            return;
        }

        Random random = new Random();
        float widthScreen = 800;
        float heightScreen = 1600;
        float randX = random.nextFloat() * widthScreen;
        float randY = random.nextFloat() * heightScreen;
        float x = -400 + randX;
        float y = -800 + randY;

        ParticleEffect particle = new ParticleEffect();
        particle.load(Gdx.files.internal("Particle/star/star.p"), Gdx.files.internal("Particle/star"));
        Iterator<ParticleEmitter> emittersIterator = particle.getEmitters().iterator();
        while (emittersIterator.hasNext()) {
            ParticleEmitter emitter = emittersIterator.next();
            emitter.setPosition(x, y);
        }
        particle.scaleEffect(3f);
        particle.start();

        particles.add(particle);
    }
    /**
     * Schedules 15 spawns at cumulative random delays, each gap between 0.3 and 1.0 seconds, so
     * the last star arrives between 4.5 and 15 seconds in. The timer callback posts the work to
     * the render thread, where the starSpawning check drops spawns that arrive after
     * stopStarSpawning.
     */
    public void startStarSpawning() {
        starSpawning = true;

        final int totalStar = 15;
        float curTime = 0;
        for (int i = 0; i < totalStar; i++) {
            float randTime = new Random().nextFloat() * 0.7f + 0.3f;
            curTime += randTime;

            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!starSpawning) return;
                            spawnStar();
                        }
                    });
                }
            }, curTime);
        }
    }

    public void initDefaultPrefs() {
        if (!prefs.contains("CurrentLevel")) {
            prefs.putInteger("CurrentLevel", 1);
            prefs.flush();
        }

        if (!prefs.contains("CurrentCoin")) {
            prefs.putInteger("CurrentCoin", 10);
            prefs.flush();
        }

        if (!prefs.contains("IsSound")) {
            prefs.putBoolean("IsSound", true);
            prefs.flush();
        }

        if (!prefs.contains("ImageDownloaded")) {
            prefs.putInteger("ImageDownloaded", 100);
            prefs.flush();
        }

        if (!prefs.contains("CurrentLanguage")) {
            // Language 1 is chosen when the device locale's language code is vi; every other
            // locale gets 0.
            int language = 0;
            String curLanguage = Locale.getDefault().getLanguage();
            if (curLanguage.equals("vi")) {
                language = 1;
            }

            prefs.putInteger("CurrentLanguage", language);
            prefs.flush();
        }
    }

    public boolean isReady() {
        return (elapsedTime >= totalTime && totalTime > 0) && stage.moreAppPanel.apps.length > 0;
    }

    public void loadLevel() {
        // Runs first so that star effects left from the previous screen are disposed before the
        // new puzzle shows.
        stopStarSpawning();

        int currentLevel = getPrefs().getInteger("CurrentLevel");
        level = new Level(currentLevel);

        // The start-panel exit animation runs only when coming from a state other than playing or
        // win, so moving from one level to the next skips it.
        if (state != ScreenState.PlayingUI && state != ScreenState.WinUI) {
            WidgetFactory.hidePanel(stage.startPanel);
            stage.playingPanel.animateEnter();
        }     

        stage.getPlayingPanel().loadPuzzle();
    }

    /**
     * Restores level, coins, sound and ImageDownloaded but leaves CurrentLanguage alone; coins
     * reset to 50, not the first-run value of 10.
     */
    public void resetPrefs() {
        prefs.putInteger("CurrentLevel", 1);
        prefs.flush();

        prefs.putInteger("CurrentCoin", 50);
        prefs.flush();

        prefs.putBoolean("IsSound", true);
        prefs.flush();

        prefs.putInteger("ImageDownloaded", 100);
        prefs.flush();
    }

    public void loadSoundSetting() {
        soundEnabled = prefs.getBoolean("IsSound");
    }

    public void advanceTimer() {
        if (totalTime <= 0) return;
        if (elapsedTime <= totalTime) {
            elapsedTime += Gdx.graphics.getDeltaTime();
        }
    }
    public Level getLevel() {
        return level;
    }
    public Preferences getPrefs() {
        return prefs;
    }
    public GameStage getGameStage() {
        return stage;
    }

    /**
     * Advances the ready timer on every call, then draws the star effects in their own batch pass
     * before the win panel's particles.
     */
    public void renderParticles() {
        advanceTimer();

        Batch batch = MainListener.batch;
        batch.setProjectionMatrix(MainListener.camera.combined);
        batch.begin();
        // Effects are updated with the frame delta and drawn but not removed here; finished ones
        // stay in the list until stopStarSpawning clears it.
        Iterator<ParticleEffect> pEffectsIter = particles.iterator();
        while (pEffectsIter.hasNext()) {
            ParticleEffect pEffect = pEffectsIter.next();

            pEffect.update(Gdx.graphics.getDeltaTime());
            pEffect.draw(batch);
        }
        batch.end();

        stage.getWinPanel().renderParticles();
    }

    @Override
    public void act(float delta) {
        // When back or A has just been pressed, the state's back action runs before super.act.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.A)) {
            GameScreen.instance.getGameStage().handleBack();
        }
        super.act(delta);
    }

    public static enum ScreenState {
        PauseUI,
        PlayingUI,
        QuitUI,
        StartUI,
        WinUI,
        MoreAppUI,
        CollectionUI,
        VideoRewardUI
    }
}
