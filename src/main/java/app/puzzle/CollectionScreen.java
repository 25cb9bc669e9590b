/*
 * Shows a scrollable two-column grid of cards, one per level before the "CurrentLevel" preference.
 * Each card has an image from ImageAvailable/<n>.png and a caption with the level's answer.
 * Tapping a card image fills a detail group above the grid with category, difficulty, notes and
 * hint, then fades it in. Tapping the detail, or pressing back, fades it out; a further back or
 * the close button returns to the start state. startLoading runs the loading on the render thread
 * and builds only slots past those already present, so the cards array, the textures array and the
 * ids captured by the listeners stay index-aligned.
 */
package app.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import app.asset.ImageAssets;
import app.level.Level;
import app.level.LevelInfo;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;

public class CollectionScreen extends Group{
	public Label header;
	public TextButton closeButton;

	public Label emptyMessage;
	/**
	 * One texture per built slot, in card order, so showCard can index it by card id.
	 */
	public Array<Texture> textures;
	public Table cardTable;
	/**
	 * Null until the first load; it is replaced, not appended to, on each reload.
	 */
	public LevelInfo[] cards;

	public CollectionScreen(){
		layoutUi();
		
		// Built once and parked offscreen; it is brought on screen as a popup elsewhere.
		WidgetFactory.moveOffscreen(this);
	}
	
	public final void buildScrollPane(){
		Table scrollTable = new Table();
		scrollTable.setWidth(1080);
		scrollTable.setHeight(1170);
		// Centred on the origin, which the camera places at the screen centre.
		scrollTable.setPosition(0,0, Align.center);
		
		// Wraps cardTable, so layoutUi must create the table before calling buildScrollPane.
		ScrollPane scrollPane = new ScrollPane(cardTable);
		// Horizontal scrolling is disabled and vertical scrolling kept, so the two-column grid
		// only moves up and down.
		scrollPane.setScrollingDisabled(true, false);
		scrollTable.add(scrollPane).fill().expand();

		addActor(scrollTable);
	}
	
	public void layoutUi(){
		header = WidgetFactory.createScaledLabel("COLLECTION", "silver_text", 2, 0, 0);
		header.setAlignment(Align.center);
		header.setPosition(0, 760, Align.center);
		
		closeButton = WidgetFactory.createPositionedButton("CLOSE", 2, Color.WHITE, 
				ImageAssets.instance.blank02, "OpenSans", 0, 0, 
				ImageAssets.instance.blank02.getWidth(), ImageAssets.instance.blank02.getHeight());
		// Enlarged 1.5 times before positioning, so the Align.center placement uses the final
		// size.
		closeButton.setSize(closeButton.getWidth() * 1.5f, closeButton.getHeight() * 1.5f);
		closeButton.setPosition(0, -680, Align.center);
		
		// Placeholder shown until the first batch of slots; addCardSlots removes it when there is
		// at least one card.
		emptyMessage = WidgetFactory.createScaledLabel("Bạn chưa sưu tập được cầu thủ nào!", "OpenSans", 1.5f, 0, 0);
		emptyMessage.setWrap(true);
		emptyMessage.setAlignment(Align.center);
		WidgetFactory.centerActorAt(emptyMessage, 0, 250);
		
		addActor(emptyMessage);

		addActor(closeButton);
		addActor(header);
		closeButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				goToStart();
			}
		});
		
		cardTable = new Table();
		cardTable.setPosition(0, 0, Align.center);
		cardTable.top().center();
		// Every cell defaults to 400 by 550, the same size as each card frame.
		cardTable.defaults().width(400).height(550);
		textures = new Array<Texture>();

		// startLoading only schedules the work, so the loading runs on a later frame, after the
		// scroll pane and detail group below exist.
		startLoading();
		buildScrollPane();
		// Built last so the detail group sits above the scroll pane and the cards.
		buildDetail();
	}
	
	public void loadCards(){
		// startLoading treats this argument as the expected card count; a CurrentLevel of 4, for
		// example, asks for 3 cards.
		cards = Level.loadLevels(GameScreen.instance.getPrefs().getInteger("CurrentLevel") - 1);
	}
	
	public void hideDetail(){
		// Touch is disabled before the half-second fade, so taps during the fade-out no longer
		// reach the detail group or its overlay.
		detailGroup.setTouchable(Touchable.disabled);
		dimOverlay.setTouchable(Touchable.disabled);
		detailGroup.addAction(Actions.fadeOut(0.5f));
	}
	
	public Group detailGroup;
	public Image dimOverlay;
	public Label titleLabel;
	public Label subtitleLabel;
	public Label infoLabel;
	public Label descriptionLabel;
	public Image cardImage;
	public void buildDetail(){
		detailGroup = new Group();
		addActor(detailGroup);
		
		dimOverlay = new Image(ImageAssets.instance.overlay);
		dimOverlay.setSize(1080, 1920);
		// Black at 80 percent opacity, dimming the grid behind the detail.
		dimOverlay.setColor(0,0, 0,0.8f);
		WidgetFactory.centerActorAt(dimOverlay, 0, 0);
		
		BitmapFont font = WidgetFactory.loadFont("silver_text");
		titleLabel = WidgetFactory.createLabel("", font);
		WidgetFactory.setLabelScale(titleLabel,1.5f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setPosition(0, 860);
		subtitleLabel = WidgetFactory.createLabel("", font);
		subtitleLabel.setAlignment(Align.center);
		subtitleLabel.setPosition(0, 730);
		infoLabel = WidgetFactory.createLabel("",font);
		infoLabel.setAlignment(Align.center);
		infoLabel.setPosition(0, 600);
		
		descriptionLabel = WidgetFactory.createNamedLabel("", "gold_text");
		WidgetFactory.setLabelScale(descriptionLabel, 2);
		descriptionLabel.setAlignment(Align.center);
		descriptionLabel.setWidth(900);
		descriptionLabel.setWrap(true);
		// Offsetting by half the 900 width centres the wrapped description on x = 0.
		descriptionLabel.setPosition(-descriptionLabel.getWidth()/2, -750);
		cardImage = new Image();
		cardImage.setSize(1000, 1000);
		WidgetFactory.centerActorAt(cardImage, 0, 0);

		
		detailGroup.addActor(dimOverlay);
		detailGroup.addActor(titleLabel);
		detailGroup.addActor(subtitleLabel);
		detailGroup.addActor(infoLabel);
		detailGroup.addActor(descriptionLabel);
		detailGroup.addActor(cardImage);
		// The group starts hidden, with touch disabled and a zero-length fade, yet stays in the
		// tree above the grid, ready to fade in.
		detailGroup.setTouchable(Touchable.disabled);
		dimOverlay.setTouchable(Touchable.disabled);
		detailGroup.addAction(Actions.fadeOut(0));
		// Once shown, the full-screen overlay is touchable, so a tap anywhere reaches this
		// listener and closes the detail.
		detailGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){
				hideDetail();
			}
		});
	}
	
	public void showCard(int cardId){
		LevelInfo level = cards[cardId];
		// Each line is a localized caption from keys 8, 9 and 10 followed by ": " and the card's
		// field.
		titleLabel.setText(Localization.instance.texts.get(8)[Localization.instance.language] +": " + level.category);
		subtitleLabel.setText(Localization.instance.texts.get(9)[Localization.instance.language] +": " + level.difficulty);
		infoLabel.setText(Localization.instance.texts.get(10)[Localization.instance.language] +": " + Localization.instance.getString(Integer.parseInt(level.notes)));
		descriptionLabel.setText(level.hint);
		// A new drawable wraps the cached texture each time, so no texture is loaded on a tap.
		cardImage.setDrawable(new TextureRegionDrawable(new TextureRegion(textures.get(cardId))));
	}
	
	public void addCardSlots(int i){
		// i is the first card index to build; earlier slots are kept as they are.
		if (cards.length > 0)
			removeActor(emptyMessage);

		BitmapFont font = WidgetFactory.loadFont("silver_text");
		while(i < cards.length){
			// Image files are numbered from one, so card 0 uses ImageAvailable/1.png.
			Texture texture = WidgetFactory.loadTexture("ImageAvailable/" + (i+1) + ".png");
			textures.add(texture);
			// Copied into an effectively final local so the listener keeps this card's id while i
			// moves on.
			int cardId = i;
			
			Group cardSlot = new Group();
			
			Actor frame = new Image(ImageAssets.instance.frame);
			frame.setSize(400, 550);
			Actor image = new Image(texture);
			image.setSize(350, 350);
			image.setPosition(25,175);
			
			Label nameLabel = WidgetFactory.createLabel(cards[i].answer, font);
			WidgetFactory.setLabelScale(nameLabel, 1);
			nameLabel.setAlignment(Align.center);
			nameLabel.setWrap(true);
			nameLabel.setSize(370, 200);
			nameLabel.setPosition(200, 200, Align.top);
			
			cardSlot.addActor(frame);
			cardSlot.addActor(image);
			cardSlot.addActor(nameLabel);
			
			addActor(cardSlot);
			
			// Each even index starts a new table row, giving two cards per row: 0 and 1, then 2
			// and 3.
			if ((i %2) == 0){
				cardTable.row();
			}
			cardTable.add(cardSlot).pad(20);
			
			
			// Only the image is clickable; taps on the frame or caption do not open the detail.
			image.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y){
					onCardClicked(cardId);
				}
			});
			i++;
		}
	}
	
	public void onCardClicked(int cardId){
		// Touch is enabled before the fade-in, so the detail can be dismissed while it is still
		// appearing.
		detailGroup.setTouchable(Touchable.enabled);
		dimOverlay.setTouchable(Touchable.enabled);
		showCard(cardId);
		detailGroup.addAction(Actions.fadeIn(0.5f));
	}
	
	public void startLoading(){
		int levelsCount = GameScreen.instance.getPrefs().getInteger("CurrentLevel");
		// Returns when the loaded card count already equals CurrentLevel minus one, so nothing is
		// rebuilt.
		if (cards != null){
			if (levelsCount - 1 == cards.length)
				return;
		}
		
		// The thread only posts back to the render thread, where libGDX requires textures and
		// actors to be created.
		new Thread(new Runnable(){
			@Override
			public void run(){
				Gdx.app.postRunnable(new Runnable(){
					@Override
					public void run() {
						int startIndex;
						// The start index is read before loadCards replaces the array; going from
						// 3 cards to 5, for example, builds only slots 3 and 4.
						if (cards != null){
							startIndex = cards.length;
						}else{
							startIndex = 0;
						}
						
						loadCards();
						addCardSlots(startIndex);
					}
				});
			}
		}).start();
	}
	
	public void handleBack(){
		// The detail group's touchable state serves as its open flag: back closes an open detail
		// first.
		if (detailGroup.getTouchable() == Touchable.enabled){
			hideDetail();
		}else{
			goToStart();
		}
	}
	
	public void goToStart(){
		// Ignored unless the collection is the current state, so a repeated close or back after
		// leaving does nothing.
		if (GameScreen.instance.state != ScreenState.CollectionUI)
			return;
		
		SoundManager.instance.playButtonClick();
		GameScreen.instance.getGameStage().getFadePanel().hideOverlay();
		WidgetFactory.hidePopup(this);
		GameScreen.instance.state = ScreenState.StartUI;
	}
}
