/*
 * Loads the four sound effects and the looping background music once, at construction, then plays
 * effects only while the cached sound setting is on and loading succeeded. Music volume follows
 * the IsSound preference.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager
{
    public static SoundManager instance;
    public AssetManager assetManager;
    public Music bgMusic;
    public boolean ready = false;

    public SoundManager() {
        instance = this;
        ready = false;
        assetManager = new AssetManager();

        // finishLoading blocks until all four sounds are in memory; any exception in this block
        // leaves ready false, which turns every play method and updateMusicVolume into a no-op.
        try {
            assetManager.load("Sounds/buttonClick.mp3", Sound.class);
            assetManager.load("Sounds/clipWin.wav", Sound.class);
            assetManager.load("Sounds/grid1.wav", Sound.class);
            assetManager.load("Sounds/grid2.mp3", Sound.class);
            assetManager.finishLoading();
            bgMusic = Gdx.audio.newMusic(Gdx.files.internal("Sounds/bg.mp3"));
            bgMusic.setLooping(true);
            bgMusic.play();
            ready = true;
        }
        catch (Exception e) {}

        updateMusicVolume();
    }

    public void playButtonClick() {
        // soundEnabled is GameScreen's cached copy of IsSound, so a changed preference affects
        // effects only after loadSoundSetting runs again.
        if (!GameScreen.instance.soundEnabled || !ready) return;
        Sound sound = assetManager.get("Sounds/buttonClick.mp3", Sound.class);
        sound.play();
    }
    public void playGrid1() {
        if (!GameScreen.instance.soundEnabled || !ready) return;
        Sound sound = assetManager.get("Sounds/grid1.wav", Sound.class);
        sound.play(1);
    }
    public void playGrid2() {
        if (!GameScreen.instance.soundEnabled || !ready) return;
        Sound sound = assetManager.get("Sounds/grid2.mp3", Sound.class);
        sound.play(1);
    }
    public void playWin() {
        if (!GameScreen.instance.soundEnabled || !ready) return;
        Sound sound = assetManager.get("Sounds/clipWin.wav", Sound.class);
        sound.play(1);
    }

    public void updateMusicVolume() {
        if (!ready) return;
        // Unlike the play methods, this rereads IsSound from preferences on every call: volume is
        // 0.5 when it is on and 0 when it is off.
        boolean isSound = GameScreen.instance.getPrefs().getBoolean("IsSound");

        // set music volume
        if (!isSound) {
            bgMusic.setVolume(0);
        }
        else {
            bgMusic.setVolume(0.5f);
        }
    }
}
