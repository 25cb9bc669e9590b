/*
 * Builds a running game for each test on the headless backend and drives it from the test thread.
 * start mocks GL so that shader, program and texture creation succeed, puts a spied
 * DesktopPlatform into AdManager, launches the application with a game that counts down the ended
 * latch on dispose, then swaps in a mocked 540 by 960 Graphics on the render thread. Every helper
 * that reads or changes the stage or preferences goes through run or get, which post to the render
 * thread and block until it answers. await, runTimers and settle let frames, timers and actions
 * move on before a test checks the result.
 */
package app;

import app.ads.AdManager;
import app.ads.DesktopPlatform;
import app.core.MainListener;
import app.core.PuzzleGame;
import app.screen.GameScreen;
import app.screen.GameStage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Timer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.nio.IntBuffer;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

/**
 * Runs the game as the start joins it, on the headless backend with the GL interface mocked, in a
 * 540 by 960 screen. Each test gets its own preferences; input goes through the real stage.
 */
public abstract class GameHarness {
    protected HeadlessApplication app;
    protected PuzzleGame game;
    protected MainListener listener;
    protected DesktopPlatform platform;
    /**
     * Counted down once, after the game's own dispose; stopGame and the quit test wait on it to
     * know the loop has ended.
     */
    protected CountDownLatch ended;
    /**
     * JUnit makes a new instance for each test by default, so each test gets its own folder and
     * starts from first-run preferences; restart keeps the folder, so the second game reads what
     * the first one saved.
     */
    protected String prefsDir = "prefs-" + UUID.randomUUID() + "/";

    @BeforeEach
    void startGame() throws Exception {
        // Pins the system language so the first-run language choice, which the tests expect to be
        // 0, does not depend on the machine; it also resets the Vietnamese locale that
        // firstRunTakesTheLanguageOfTheSystem sets.
        Locale.setDefault(Locale.ENGLISH);
        start();
    }

    @AfterEach
    void stopGame() throws Exception {
        // Skipped when the game has already ended, for example after a test tapped the quit
        // panel's yes, so exit is not called on a finished application.
        if (ended.getCount() > 0) {
            app.exit();
            // Waits for dispose so that the next test does not start while this loop still runs.
            assertTrue(ended.await(30, TimeUnit.SECONDS));
        }
    }

    protected void start() throws Exception {
        // Unstubbed calls on the mock return 0 or do nothing; the three creation calls return
        // handle 1 so that the code receiving them gets a non-zero id.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // Writes the answer into slot 0 of the caller's buffer: 1 for compile and link status, so
        // shaders count as compiled, and 0 for every other query.
        doAnswer(call -> {
            int pname = call.getArgument(1);
            ((IntBuffer) call.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // Programs report linked; every other program query reads 0.
        doAnswer(call -> {
            int pname = call.getArgument(1);
            ((IntBuffer) call.getArgument(2)).put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        // The spy runs the real DesktopPlatform, whose bestScores the tests read, and also records
        // calls for verify, such as showLeaderboard and showInterstitial.
        platform = spy(new DesktopPlatform());
        AdManager.platform = platform;

        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDir;
        ended = new CountDownLatch(1);
        // Adds only the latch countdown, after the game's own dispose has run.
        game = new PuzzleGame() {
            @Override
            public void dispose() {
                super.dispose();
                ended.countDown();
            }
        };
        // Starts the render loop on its own thread, where create runs.
        app = new HeadlessApplication(game, config);
        // Replaces the backend's Graphics on the render thread: a fixed 540 by 960 size and a 1/60
        // second frame delta make layouts and per-frame action steps the same on every run;
        // runTimers later changes the delta stub to 0.
        run(() -> {
            Graphics graphics = mock(Graphics.class);
            when(graphics.getWidth()).thenReturn(540);
            when(graphics.getHeight()).thenReturn(960);
            when(graphics.getDeltaTime()).thenReturn(1 / 60f);
            Gdx.graphics = graphics;
            game.resize(540, 960);
        });
        // run returns only after the render thread has taken the posted task, which happens after
        // create, so the screen set in create is already there.
        listener = (MainListener) game.getScreen();
    }

    protected void restart() throws Exception {
        stopGame();
        start();
    }

    /** Runs on the render thread and waits for it. */
    protected void run(Runnable action) throws Exception {
        get(() -> {
            action.run();
            return null;
        });
    }

    /**
     * Any Throwable from the action, assertion errors included, completes the future
     * exceptionally, and get rethrows it on the test thread wrapped in an ExecutionException; the
     * 30 second limit turns a stuck loop into a failure instead of a hang.
     */
    protected <T> T get(Callable<T> action) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<T>();
        Gdx.app.postRunnable(() -> {
            try {
                done.complete(action.call());
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        return done.get(30, TimeUnit.SECONDS);
    }

    /** Waits, frame by frame, for what the render thread does later (timers, loading threads). */
    protected void await(BooleanSupplier condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        // Each check runs on the render thread through get; the 20 ms sleep between checks lets
        // frames, timers and loading threads make progress.
        while (!get(condition::getAsBoolean)) {
            assertTrue(System.nanoTime() < end, "timed out");
            Thread.sleep(20);
        }
    }

    /**
     * Waits for a timer of its own that is due after the given seconds, so that the game's
     * earlier timers have run; from then on the frames leave actions where they are.
     */
    protected void runTimers(float seconds) throws Exception {
        // Timer tasks run on the render thread, so when this one runs, any earlier game timer has
        // run too. For example, runTimers(0.5f) lets the hint's "-5$" label appear; after that the
        // delta stub returns 0, so the label stays until settle, which passes its own delta.
        CompletableFuture<Void> due = new CompletableFuture<Void>();
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                when(Gdx.graphics.getDeltaTime()).thenReturn(0f);
                due.complete(null);
            }
        }, seconds);
        due.get(30, TimeUnit.SECONDS);
    }

    /** Whether the panel shows a label with this text. */
    protected boolean shows(Group panel, String label) throws Exception {
        // Looks only at the panel's direct children, not at labels nested deeper.
        return get(() -> {
            for (Actor child : panel.getChildren())
                if (child instanceof Label && text((Label) child).equals(label))
                    return true;
            return false;
        });
    }

    /** Touches the middle of the actor on the screen and lets go, as a finger does. */
    protected void tap(Actor actor) throws Exception {
        run(() -> {
            // Stage.touchDown takes screen coordinates, so the actor's centre goes from local to
            // stage to screen coordinates first.
            Vector2 point = listener.stage.stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            // act(0) after the press and after the release gives the stage one update each time
            // without moving any action forward.
            listener.stage.touchDown((int) point.x, (int) point.y, 0, 0);
            listener.stage.act(0);
            listener.stage.touchUp((int) point.x, (int) point.y, 0, 0);
            listener.stage.act(0);
        });
    }

    /** Lets two seconds of actions run out, so that panels end where they move to. */
    protected void settle() throws Exception {
        run(() -> {
            // 20 steps of 0.1 seconds make two seconds; the delta is passed in, so this still
            // moves actions after runTimers has set the frame delta to 0.
            for (int i = 0; i < 20; i++)
                listener.stage.act(0.1f);
        });
    }

    protected void pressBack() throws Exception {
        run(() -> {
            Input input = Gdx.input;
            // The mock reports BACK as just pressed for the one act below only; Gdx.input is then
            // restored, so only code that reads it during that act sees the key.
            Gdx.input = mock(Input.class);
            when(Gdx.input.isKeyJustPressed(Input.Keys.BACK)).thenReturn(true);
            listener.stage.act(0);
            Gdx.input = input;
        });
        // Lets the panel moves started by the back key finish.
        settle();
    }

    protected GameScreen screen() {
        return GameScreen.instance;
    }

    protected GameStage panels() {
        return GameScreen.instance.getGameStage();
    }

    protected Preferences prefs() {
        return GameScreen.instance.getPrefs();
    }

    protected GameScreen.ScreenState state() {
        return GameScreen.instance.state;
    }

    protected void setCoins(int coins) throws Exception {
        run(() -> {
            // Refreshing the coin label right away keeps the shown amount in step with the new
            // preference value.
            prefs().putInteger("CurrentCoin", coins);
            panels().playingPanel.refreshCoinLabel();
        });
    }

    protected String text(Label label) {
        return label.getText().toString();
    }

    protected String text(TextButton button) {
        return button.getText().toString();
    }

    protected void startPlaying() throws Exception {
        tap(panels().startPanel.startButton);
        settle();
    }

    /** Taps, for each letter of the word, a letter tile that shows it. */
    protected void type(String word) throws Exception {
        // Tiles that have been used leave the stage, and hasParent skips them, so a repeated
        // letter such as the A's in BANANA picks a different tile each time.
        for (char letter : word.toCharArray()) {
            TextButton tile = get(() -> {
                for (TextButton t : panels().playingPanel.letterTiles)
                    if (t.hasParent() && text(t).equals(String.valueOf(letter)))
                        return t;
                // Thrown on the render thread, it reaches the test through get as the cause of an
                // ExecutionException.
                throw new AssertionError("no tile shows " + letter);
            });
            tap(tile);
        }
    }

    protected Actor hintButton(int index) {
        // The tests use index 0 for the letter reveal, 1 for the facts and 2 for the skip, in the
        // order of the group's children.
        return panels().playingPanel.buttonGroup.getChildren().get(index);
    }
}
