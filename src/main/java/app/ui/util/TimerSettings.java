package app.ui.util;

import com.badlogic.gdx.Gdx;

/**
 * The delay, in seconds, between two showings of the promotion panel, read from
 * Settings/TimerSettings.txt. Zero or less switches the panel off.
 */
public class TimerSettings {

    public static float delay;

    public static void load() {
        delay = Float.parseFloat(Gdx.files.internal("Settings/TimerSettings.txt").readString().trim());
    }

    public static float getDelay() {
        return delay;
    }

}
