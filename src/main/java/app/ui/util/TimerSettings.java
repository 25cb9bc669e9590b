package app.ui.util;

import c.b.a.i_2;

/**
 * The delay, in seconds, between two showings of the promotion panel, read from
 * Settings/TimerSettings.txt. Zero or less switches the panel off.
 */
public class TimerSettings {

    public static float delay;

    public static void load() {
        delay = Float.parseFloat(i_2.e.a("Settings/TimerSettings.txt").p().trim());
    }

    public static float getDelay() {
        return delay;
    }

}
