package app.screen;

import app.asset.ImageAssets;
import app.core.MainListener;
import app.level.Level;
import app.localization.Localization;
import app.ui.util.TimerSettings;
import app.ui.util.WidgetFactory;
import c.b.a.a0.a.e_2;
import c.b.a.b0.r0;
import c.b.a.i_2;
import c.b.a.q;
import c.b.a.w.s.f_2;
import c.b.a.w.s.g_2;

import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

/**
 * Root screen with a single instance. The constructor builds assets, prefs, sound, localization
 * and stage in a fixed order, and the screen starts in StartUI.
 */
public class GameScreen extends e_2
{
    public static GameScreen instance;
    public ImageAssets assets;
    public GameStage stage;
    public ScreenState state;

    public Level level;

    public q prefs;
    public boolean soundEnabled;

    public c.b.a.b0.a_2<f_2> particles;
    public boolean starSpawning;
    public float elapsedTime;
    public float totalTime;

    public GameScreen() {
        instance = this;

        assets = new ImageAssets();
        // instance and prefs must be set before new SoundManager(), because its updateMusicVolume
        // reads GameScreen.instance.getPrefs(). initDefaultPrefs must run first so that IsSound
        // exists when it is read.
        prefs = i_2.a.n("DuoiHinhBatChu");
        initDefaultPrefs();
        new SoundManager();
        loadSoundSetting();
        new Localization();
        stage = new GameStage();
        w0(stage);
        stage.moreAppPanel.loadApps();
        Localization.instance.applyLanguage();

        TimerSettings.load();

        state = ScreenState.StartUI;

        particles = new c.b.a.b0.a_2<f_2>();
        starSpawning = false;
        // With a positive delay, elapsedTime starts equal to totalTime, so the timer half of
        // isReady holds at once; for example, a delay of 30 gives elapsedTime 30. With a delay of
        // zero or less, isReady stays false.
        totalTime = TimerSettings.getDelay();
        if (totalTime > 0) {
            elapsedTime = totalTime;
        }
    }

    // spawn star
    public void stopStarSpawning() {
        for (f_2 particle : particles)
            particle.dispose();
        particles.clear();
        starSpawning = false;
    }
    public void spawnStar() {
        if (particles.p > 15) {
            return;
        }

        Random random = new Random();
        // Positions are uniform over an 800 by 1600 area centred on the origin: x falls in [-400,
        // 400) and y in [-800, 800). For example, randX 200 gives x -200.
        float widthScreen = 800;
        float heightScreen = 1600;
        float randX = random.nextFloat() * widthScreen;
        float randY = random.nextFloat() * heightScreen;
        float x = -400 + randX;
        float y = -800 + randY;

        f_2 particle = new f_2();
        particle.o(i_2.e.a("Particle/star/star.p"), i_2.e.a("Particle/star"));
        Iterator<g_2> emittersIterator = particle.n().iterator();
        while (emittersIterator.hasNext()) {
            g_2 emitter = emittersIterator.next();
            emitter.B(x, y);
        }
        particle.T(3f);
        particle.W();

        particles.c(particle);
    }
    public void startStarSpawning() {
        starSpawning = true;

        // Schedules 15 spawns at cumulative delays, each 0.3 to 1.0 after the previous one. The
        // last spawn therefore lands between 4.5 and 15 after the start.
        final int totalStar = 15;
        float curTime = 0;
        for (int i = 0; i < totalStar; i++) {
            float randTime = new Random().nextFloat() * 0.7f + 0.3f;
            curTime += randTime;

            r0.c(new r0.a_2() {
                @Override
                public void run() {
                    i_2.a.o(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is checked when each task runs, so stopStarSpawning cancels
                            // pending spawns without unscheduling them.
                            if (!starSpawning) return;
                            spawnStar();
                        }
                    });
                }
            }, curTime);
        }
    }

    /**
     * Each key is written only when absent, so existing progress survives. Every write is flushed
     * on its own.
     */
    public void initDefaultPrefs() {
        if (!prefs.b("CurrentLevel")) {
            prefs.c("CurrentLevel", 1);
            prefs.flush();
        }

        if (!prefs.b("CurrentCoin")) {
            prefs.c("CurrentCoin", 10);
            prefs.flush();
        }

        if (!prefs.b("IsSound")) {
            prefs.d("IsSound", true);
            prefs.flush();
        }

        if (!prefs.b("ImageDownloaded")) {
            prefs.c("ImageDownloaded", 100);
            prefs.flush();
        }

        // Chosen only on first run: 1 when the device language is "vi", otherwise 0.
        if (!prefs.b("CurrentLanguage")) {
            int language = 0;
            String curLanguage = Locale.getDefault().getLanguage().toString();
            if (curLanguage.equals("vi")) {
                language = 1;
            }

            prefs.c("CurrentLanguage", language);
            prefs.flush();
        }
    }

    public boolean isReady() {
        // Ready requires both that the timer has run its full delay and that moreAppPanel.apps has
        // at least one entry.
        boolean ready = (elapsedTime >= totalTime && totalTime > 0) && stage.moreAppPanel.apps.length > 0;
        return ready;
    }

    public void loadLevel() {
        stopStarSpawning();

        int currentLevel = getPrefs().e("CurrentLevel");
        level = new Level(currentLevel);

        // The entry animation plays only when arriving from a state other than PlayingUI or WinUI.
        // Moving between levels just reloads the puzzle.
        if (state != ScreenState.PlayingUI && state != ScreenState.WinUI) {
            WidgetFactory.addBlinkEffect(stage.startPanel);
            stage.playingPanel.animateEnter();
        }     

        stage.getPlayingPanel().loadPuzzle();
    }

    /**
     * Unlike initDefaultPrefs, this sets coins to 50 rather than 10 and leaves CurrentLanguage
     * untouched.
     */
    public void resetPrefs() {
        prefs.c("CurrentLevel", 1);
        prefs.flush();

        prefs.c("CurrentCoin", 50);
        prefs.flush();

        prefs.d("IsSound", true);
        prefs.flush();

        prefs.c("ImageDownloaded", 100);
        prefs.flush();
    }

    public void loadSoundSetting() {
        soundEnabled = prefs.a("IsSound");
    }

    public void advanceTimer() {
        if (totalTime <= 0) return;
        // Growth stops once elapsedTime passes totalTime, so it overshoots by at most one added
        // step.
        if (elapsedTime <= totalTime) {
            elapsedTime += i_2.b.d();
        }
    }
    public Level getLevel() {
        return level;
    }
    public q getPrefs() {
        return prefs;
    }
    public GameStage getStage() {
        return stage;
    }

    /**
     * Advances the ready timer on every call, then draws the star effects in their own batch pass
     * before the game layer's particles.
     */
    public void renderParticles() {
        advanceTimer();

        c.b.a.w.s.a_2 batch = MainListener.batch;
        batch.Q(MainListener.camera.f);
        batch.i();
        // Effects stay in the list after they finish; only stopStarSpawning empties it.
        Iterator<f_2> pEffectsIter = particles.iterator();
        while (pEffectsIter.hasNext()) {
            f_2 pEffect = pEffectsIter.next();

            pEffect.X(i_2.b.d());
            pEffect.m(batch);
        }
        batch.k();

        stage.getGameLayer().renderParticles();
    }

    @Override
    public void j(float delta) {
        // When i_2.d.f holds for 4 or 29, the state's back action runs before super.j.
        if (i_2.d.f(4) || i_2.d.f(29)) {
            GameScreen.instance.getStage().refreshActivePanel();
        }
        super.j(delta);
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
