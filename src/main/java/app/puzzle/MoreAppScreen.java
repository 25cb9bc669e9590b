package app.puzzle;

import c.b.a.a0.a.e_2;
import c.b.a.a0.a.f_2;
import c.b.a.a0.a.k.h_2;
import c.b.a.a0.a.k.p;
import c.b.a.a0.a.k.q;
import c.b.a.a0.a.l.d_2;
import c.b.a.i_2;
import c.b.a.w.m;
import c.b.a.w.s.b_2;
import app.asset.ImageAssets;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;

import java.util.Random;

public class MoreAppScreen extends e_2{
	public q[] appButtons;
	public h_2 titleLabel;
	public q closeButton;
	
	/**
	 * The link argument is stored as packageName and appended to the market URL on tap.
	 */
	public class AppEntry{
		public AppEntry(String name, m icon, String link, String description){
			this.name = name;
			this.icon = icon;
			this.packageName = link;
			this.description = description;
		}
		
		public String name;
		public m icon;
		public String packageName;
		public String description;
	}
	public AppEntry apps[];

	public MoreAppScreen(){
		buildLayout();
		
		WidgetFactory.moveOffscreen(this);
	}
	
	public void buildLayout(){
		c.b.a.a0.a.b_2 background = new c.b.a.a0.a.k.e_2(ImageAssets.instance.pauseBox);
		background.h0(-background.I()/2, 100 -background.y()/2);
		
		titleLabel = WidgetFactory.createScaledLabel("TẠM DỪNG","OpenSans", 3, 0, 0);
		titleLabel.C0(1);
		titleLabel.h0(0, 445 - titleLabel.y()/2);
		
		closeButton = WidgetFactory.createPositionedButton("ĐÓNG", 2, c.b.a.w.b_2.a,
				ImageAssets.instance.blank02, "OpenSans",
				0, 0, ImageAssets.instance.blank02.c0() * 1.5f, ImageAssets.instance.blank02.Z() * 1.5f);
		closeButton.h0(-closeButton.I()/2, 50 - closeButton.y()/2 - 340);

		w0(background);
		w0(closeButton);
		w0(titleLabel);
		
		closeButton.m(new d_2(){
			@Override
			public void l(f_2 event, float x, float y){
				goToStart();
			}
		});
	}
	
	public AppEntry pickRandomApp(){
		// apps must already be set by setApps, and an empty list gives null.
		if (apps.length == 0)
			return null;
		
		Random rand = new Random();
		return apps[rand.nextInt(apps.length)];
	}
	
	/**
	 * All four arrays are indexed up to appName.length, so a shorter one throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setApps(String[] appName, m[] appIcon, 
			String[] appLink, String[] descriptions){
		apps = new AppEntry[appName.length];
		// Sized before the loop fills it; Localization.applyLanguage reads these buttons and stops
		// at the first null.
		appButtons = new q[appName.length];
		for (int i=0; i < apps.length; ++i){
			apps[i] = new AppEntry(appName[i], appIcon[i], appLink[i], descriptions[i]);
		}

		p table = new p();
		table.h0(-20, 75);
		w0(table);
		float size = 128;
		
		b_2 font = WidgetFactory.loadFont("Alegreya");
		for(int i=0; i < apps.length; ++i){
			q appButton = 
					WidgetFactory.createTextButton(apps[i].description, 
					0.75f, c.b.a.w.b_2.a, apps[i].icon, font);
			// Starts with the description and switches to the name for language 1, following
			// applyLanguage.
			if (Localization.instance.language == 1)
				appButton.w1().H0(apps[i].name);
			
			appButton.w1().q0(200);
			appButton.w1().I0(true);
			appButton.k0(1.25f);
			appButton.x1().m = -100;
			appButton.x1().k = -100;
			appButton.x1().o = -100;
			
			appButtons[i] = appButton;
			final int id = i;
			appButton.m(new d_2(){
				@Override
				public void l(f_2 event, float x, float y){
					// Any exception from opening the link is caught and ignored, so a failed tap
					// leaves the screen as it was.
					try{
						i_2.f.a("market://details?id=" + apps[id].packageName);
					}catch(Exception ex){
						
					}
				}
			});
			
			// A new row every four apps.
			if ((i % 4) == 0){
				table.k1();
			}
			table.R0(appButton).n(size).e(size).i(65, 32, 65, 32);
		}

		GameScreen.instance.getStage().getStartPanel().countLabel.H0("" + appName.length);
		// Start-screen buttons are revealed only when there is at least one app; the count label
		// is set even for zero.
		if (appName.length > 0)
			GameScreen.instance.getStage().getStartPanel().setButtonsVisible(true);
	}
	
	/**
	 * Reads MoreApps/Apps.txt, one app a line with four tab-separated columns: name, icon image,
	 * store id and description.
	 */
	public void loadApps(){
		String[] lines = i_2.e.a("MoreApps/Apps.txt").p().split("\n");
		String[] names = new String[lines.length];
		m[] icons = new m[lines.length];
		String[] links = new String[lines.length];
		String[] descriptions = new String[lines.length];
		for (int i = 0; i < lines.length; ++i){
			String[] parts = lines[i].replace("\r", "").split("\t");
			names[i] = parts[0];
			icons[i] = WidgetFactory.loadTexture("MoreApps/" + parts[1]);
			links[i] = parts[2];
			descriptions[i] = parts[3];
		}
		setApps(names, icons, links, descriptions);
	}
	
	public void goToStart(){
		// Acts only in MoreAppUI state, so repeated taps do not replay the transition.
		if (GameScreen.instance.state != ScreenState.MoreAppUI)
			return;
		
		SoundManager.instance.playButtonClick();
		GameScreen.instance.getStage().getInfoPanel().hideOverlay();
		WidgetFactory.addSlideInEffect(this);
		GameScreen.instance.state = ScreenState.StartUI;
	}
}
