package app.core;

import c.b.a.b0.v0.b_2;
import c.b.a.h_2;
import c.b.a.i_2;
import c.b.a.m;
import c.b.a.r;
import c.b.a.w.j;
import c.b.a.w.s.k;
import app.screen.GameScreen;

/**
 * Main listener. It builds the stage with the GameScreen root and renders it every frame.
 */
public class MainListener implements r {
	
	public static k batch;
	public static j camera;
	public b_2 viewport;
	public c.b.a.a0.a.h_2 stage;
	public GameScreen root;

	public h_2 game;
	
	/**
	 * batch and camera are static, so building a second listener replaces them for every user.
	 */
	public MainListener(h_2 g){
		game = g;
		
		batch = new k();
		
		camera = new j();
		
		// A fixed 1080 by 1920 world; screen positions such as y 760 or -680 are in these units.
		viewport = new c.b.a.b0.v0.a_2(1080, 1920, 1080, 1920, camera);
		
		stage = new c.b.a.a0.a.h_2(viewport, batch);

		camera.a.l(0, 0, 0);
		
		/**
		 * GameScreen actor, added as the root of the stage.
		 */
		root = new GameScreen();
		
		stage.T(root);
		
		// Input goes through a multiplexer to the stage.
		m inputMultiplexer = new m();
		// The stage is the multiplexer's only processor, so all input reaches the screens through
		// the stage.
		inputMultiplexer.a(stage);

		i_2.d.b(inputMultiplexer);
		
		i_2.d.a(true);
	}
	
	@Override
	public void a() {

	}

	@Override
	public void d(int width, int height) { 
		stage.j0().n(width, height);
	}

	@Override
	public void e(float delta) {
		i_2.g.b(1, 1, 1, 1);
		// Clear the color buffer (GL_COLOR_BUFFER_BIT).
		i_2.g.D(16384);
		stage.R();
		stage.b0();
		// Particles are drawn last, after both stage calls each frame.
		root.renderParticles();
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}

	@Override
	public void f() {

	}

	@Override
	public void g() {

	}

}
