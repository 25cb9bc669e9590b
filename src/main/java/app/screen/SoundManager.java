package app.screen;

import c.b.a.i_2;
import c.b.a.s.e_2;

/**
 * Preloads the sound effects and starts the looping background music. ready becomes true only if
 * every step succeeds.
 */
public class SoundManager
{
    public static SoundManager instance;
    public e_2 assetManager;
    public c.b.a.t.a_2 bgMusic;
    public boolean ready = false;

    public SoundManager() {
        instance = this;
        ready = false;
        assetManager = new e_2();

        // Any exception leaves ready false, which turns every play method and updateMusicVolume
        // into a no-op.
        try {
            assetManager.b0("Sounds/buttonClick.mp3", c.b.a.t.b_2.class);
            assetManager.b0("Sounds/clipWin.wav", c.b.a.t.b_2.class);
            assetManager.b0("Sounds/grid1.wav", c.b.a.t.b_2.class);
            assetManager.b0("Sounds/grid2.mp3", c.b.a.t.b_2.class);
            assetManager.u();
            bgMusic = i_2.c.n(i_2.e.a("Sounds/bg.mp3"));
            bgMusic.l(true);
            bgMusic.h();
            ready = true;
        }
        catch (Exception e) {}

        updateMusicVolume();
    }

    public void playButtonClick() {
        // Both the soundEnabled flag and a successful load are required to play.
        if (!GameScreen.instance.soundEnabled || !ready) return;
        c.b.a.t.b_2 clickSound = assetManager.A("Sounds/buttonClick.mp3", c.b.a.t.b_2.class);
        clickSound.h();
    }
    public void playGrid1() {
        if (!GameScreen.instance.soundEnabled || !ready) return;
        c.b.a.t.b_2 clickSound = assetManager.A("Sounds/grid1.wav", c.b.a.t.b_2.class);
        clickSound.r(1);
    }
    public void playGrid2() {
        if (!GameScreen.instance.soundEnabled || !ready) return;
        c.b.a.t.b_2 clickSound = assetManager.A("Sounds/grid2.mp3", c.b.a.t.b_2.class);
        clickSound.r(1);
    }
    public void playWin() {
        if (!GameScreen.instance.soundEnabled || !ready) return;
        c.b.a.t.b_2 clickSound = assetManager.A("Sounds/clipWin.wav", c.b.a.t.b_2.class);
        clickSound.r(1);
    }

    public void updateMusicVolume() {
        if (!ready) return;
        // Reads IsSound from prefs, not soundEnabled, so the pref must be saved before calling
        // this. Volume is 0 when off and 0.5 when on.
        boolean isSound = GameScreen.instance.getPrefs().a("IsSound");

        // set music volume
        if (!isSound) {
            bgMusic.C(0);
        }
        else {
            bgMusic.C(0.5f);
        }
    }
}
