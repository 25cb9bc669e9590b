/*
 * Sets up the shared sprite batch and orthographic camera, wraps them in a 1080 by 1920 extend
 * viewport and a stage, and adds one GameScreen actor to that stage. Each frame clears the screen
 * to white, advances and draws the stage, and then has the GameScreen render its particles. Input
 * reaches the stage through a multiplexer, and the back key is captured.
 */
package app.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.screen.GameScreen;

/**
 * Main listener. It builds the stage with the GameScreen root and renders it every frame.
 */
public class MainListener implements Screen {
	
	/**
	 * Static, so each new MainListener replaces the batch and camera held here.
	 */
	public static SpriteBatch batch;
	public static OrthographicCamera camera;
	public Viewport viewport;
	public Stage stage;
	public GameScreen root;

	public Game game;
	
	public MainListener(Game g){
		game = g;
		
		batch = new SpriteBatch();
		
		camera = new OrthographicCamera();
		
		// The minimum and maximum world sizes are equal, so the world cannot extend past 1080 by
		// 1920 on either axis.
		viewport = new ExtendViewport(1080, 1920, 1080, 1920, camera);
		
		stage = new Stage(viewport, batch);

		// With the camera at the origin, world point (0,0) is the screen centre, and actors
		// position themselves around it.
		camera.position.set(0, 0, 0);
		
		/**
		 * GameScreen actor, added as the root of the stage.
		 */
		root = new GameScreen();
		
		stage.addActor(root);
		
		// Input goes through a multiplexer to the stage.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(stage);

		Gdx.input.setInputProcessor(inputMultiplexer);
		
		// Catching the back key keeps the platform from treating it as leaving the app.
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void show() {

	}

	@Override
	public void resize(int width, int height) { 
		// Called without centring the camera, so the origin set in the constructor stays at the
		// screen centre.
		stage.getViewport().update(width, height);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
		// Drawn after the stage, so particles appear over every actor.
		root.renderParticles();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

}
