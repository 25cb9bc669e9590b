/*
 * A popup listing other apps read from MoreApps/Apps.txt. loadApps parses each line into a name,
 * an icon, a store id and a description, and setApps builds one entry and one icon button per app
 * in a four-wide table, then updates the start panel's app count. Captions show the description,
 * or the name when the language is 1; tapping a button opens a market link for that store id.
 * pickRandomApp returns one entry at random, and the close button returns to the start state only
 * while the state is MoreAppUI.
 */
package app.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import app.asset.ImageAssets;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;

import java.util.Random;

public class MoreAppScreen extends Group{
	/**
	 * Parallel to apps: index i is the button for apps[i]. Null until setApps runs.
	 */
	public TextButton[] appButtons;
	public Label titleLabel;
	public TextButton closeButton;
	
	public class AppEntry{
		public AppEntry(String name, Texture icon, String link, String description){
			this.name = name;
			this.icon = icon;
			this.packageName = link;
			this.description = description;
		}
		
		public String name;
		public Texture icon;
		public String packageName;
		public String description;
	}
	/**
	 * Null until setApps runs, and pickRandomApp reads its length directly.
	 */
	public AppEntry apps[];

	public MoreAppScreen(){
		buildLayout();
		
		WidgetFactory.moveOffscreen(this);
	}
	
	public void buildLayout(){
		Actor background = new Image(ImageAssets.instance.pauseBox);
		// Centred horizontally, with its centre 100 units above the origin.
		background.setPosition(-background.getWidth()/2, 100 -background.getHeight()/2);
		
		titleLabel = WidgetFactory.createScaledLabel("TẠM DỪNG","OpenSans", 3, 0, 0);
		titleLabel.setAlignment(Align.center);
		titleLabel.setPosition(0, 445 - titleLabel.getHeight()/2);
		
		closeButton = WidgetFactory.createPositionedButton("ĐÓNG", 2, Color.WHITE,
				ImageAssets.instance.blank02, "OpenSans",
				0, 0, ImageAssets.instance.blank02.getWidth() * 1.5f, ImageAssets.instance.blank02.getHeight() * 1.5f);
		closeButton.setPosition(-closeButton.getWidth()/2, 50 - closeButton.getHeight()/2 - 340);

		addActor(background);
		addActor(closeButton);
		addActor(titleLabel);
		
		closeButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){
				goToStart();
			}
		});
	}
	
	public AppEntry pickRandomApp(){
		// An empty list returns null, because nextInt(0) would throw an IllegalArgumentException.
		if (apps.length == 0)
			return null;
		
		Random rand = new Random();
		return apps[rand.nextInt(apps.length)];
	}
	
	public void setApps(String[] appName, Texture[] appIcon, 
			String[] appLink, String[] descriptions){
		// Sizes come from appName, so the other three arrays must be at least as long.
		apps = new AppEntry[appName.length];
		appButtons = new TextButton[appName.length];
		for (int i=0; i < apps.length; ++i){
			apps[i] = new AppEntry(appName[i], appIcon[i], appLink[i], descriptions[i]);
		}

		Table table = new Table();
		table.setPosition(-20, 75);
		addActor(table);
		float size = 128;
		
		BitmapFont font = WidgetFactory.loadFont("Alegreya");
		for(int i=0; i < apps.length; ++i){
			TextButton appButton = 
					WidgetFactory.createTextButton(apps[i].description, 
					0.75f, Color.WHITE, apps[i].icon, font);
			// Language 1 swaps the caption to the app name; applyLanguage applies the same rule
			// when the language changes.
			if (Localization.instance.language == 1)
				appButton.getLabel().setText(apps[i].name);
			
			appButton.getLabel().setWidth(200);
			appButton.getLabel().setWrap(true);
			appButton.setScale(1.25f);
			// The same offset in every button state keeps the caption 100 units below the icon,
			// pressed or not.
			appButton.getStyle().unpressedOffsetY = -100;
			appButton.getStyle().pressedOffsetY = -100;
			appButton.getStyle().checkedOffsetY = -100;
			
			appButtons[i] = appButton;
			final int id = i;
			appButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y){
					// Any exception from opening the store link is caught and dropped, and the
					// screen stays as it is.
					try{
						Gdx.net.openURI("market://details?id=" + apps[id].packageName);
					}catch(Exception ex){
						
					}
				}
			});
			
			// Every fourth index starts a new row: apps 0 to 3 share the first row, 4 to 7 the
			// second.
			if ((i % 4) == 0){
				table.row();
			}
			table.add(appButton).width(size).height(size).pad(65, 32, 65, 32);
		}

		// The count label shows how many apps were read, and the start panel's buttons are made
		// visible only when there is at least one.
		GameScreen.instance.getGameStage().getStartPanel().countLabel.setText("" + appName.length);
		if (appName.length > 0)
			GameScreen.instance.getGameStage().getStartPanel().setButtonsVisible(true);
	}
	
	/**
	 * Reads MoreApps/Apps.txt, one app a line with four tab-separated columns: name, icon image,
	 * store id and description.
	 */
	public void loadApps(){
		// split drops trailing empty strings, so a final newline adds no entry; every other line
		// needs all four tab-separated columns.
		String[] lines = Gdx.files.internal("MoreApps/Apps.txt").readString().split("\n");
		String[] names = new String[lines.length];
		Texture[] icons = new Texture[lines.length];
		String[] links = new String[lines.length];
		String[] descriptions = new String[lines.length];
		for (int i = 0; i < lines.length; ++i){
			String[] parts = lines[i].replace("\r", "").split("\t");
			names[i] = parts[0];
			// The icon column is a file name relative to the MoreApps folder.
			icons[i] = WidgetFactory.loadTexture("MoreApps/" + parts[1]);
			links[i] = parts[2];
			descriptions[i] = parts[3];
		}
		setApps(names, icons, links, descriptions);
	}
	
	public void goToStart(){
		// Ignored unless this popup is the current state, so a repeated close does nothing.
		if (GameScreen.instance.state != ScreenState.MoreAppUI)
			return;
		
		SoundManager.instance.playButtonClick();
		GameScreen.instance.getGameStage().getFadePanel().hideOverlay();
		WidgetFactory.hidePopup(this);
		GameScreen.instance.state = ScreenState.StartUI;
	}
}
