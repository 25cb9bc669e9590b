package app.core;

import app.ads.AdManager;
import app.ads.DesktopPlatform;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The game object that MainListener takes, and the desktop start: a portrait 540 by 960 window.
 */
public class PuzzleGame extends Game {

	@Override
	public void create() {
		setScreen(new MainListener(this));
	}

	public static void main(String[] args) {
		AdManager.platform = new DesktopPlatform();

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Picture Word Puzzle");
		config.setWindowedMode(540, 960);
		new Lwjgl3Application(new PuzzleGame(), config);
	}
}
