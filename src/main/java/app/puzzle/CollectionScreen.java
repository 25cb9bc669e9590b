package app.puzzle;

import c.b.a.a0.a.e_2;
import c.b.a.a0.a.f_2;
import c.b.a.a0.a.i_2;
import c.b.a.a0.a.k.h_2;
import c.b.a.a0.a.k.k;
import c.b.a.a0.a.k.p;
import c.b.a.a0.a.k.q;
import c.b.a.a0.a.l.d_2;
import c.b.a.a0.a.l.l;
import c.b.a.w.m;
import c.b.a.w.s.b_2;
import app.asset.ImageAssets;
import app.level.Level;
import app.level.LevelInfo;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;

/**
 * Gallery of cards for completed levels, two per row. Tapping a card opens a detail overlay that
 * the next tap closes.
 */
public class CollectionScreen extends e_2{
	public h_2 header;
	public q closeButton;

	public h_2 emptyMessage;
	public c.b.a.b0.a_2<m> textures;
	public p cardTable;
	public LevelInfo[] cards;

	public CollectionScreen(){
		layoutUi();
		
		WidgetFactory.moveOffscreen(this);
	}
	
	public final void buildFooter(){
		p footerGroup = new p();
		footerGroup.q0(1080);
		footerGroup.e0(1170);
		footerGroup.i0(0,0, 1);
		
		// Wraps cardTable, so layoutUi must create the table before calling buildFooter.
		k rowDivider = new k(cardTable);
		rowDivider.m1(true, false);
		footerGroup.R0(rowDivider).d().c();

		w0(footerGroup);
	}
	
	public void layoutUi(){
		header = WidgetFactory.createScaledLabel("COLLECTION", "silver_text", 2, 0, 0);
		header.C0(1);
		header.i0(0, 760, 1);
		
		closeButton = WidgetFactory.createPositionedButton("CLOSE", 2, c.b.a.w.b_2.a, 
				ImageAssets.instance.blank02, "OpenSans", 0, 0, 
				ImageAssets.instance.blank02.c0(), ImageAssets.instance.blank02.Z());
		closeButton.m0(closeButton.I() * 1.5f, closeButton.y() * 1.5f);
		closeButton.i0(0, -680, 1);
		
		// Removed in addCardSlots as soon as at least one card exists.
		emptyMessage = WidgetFactory.createScaledLabel("Bạn chưa sưu tập được cầu thủ nào!", "OpenSans", 1.5f, 0, 0);
		emptyMessage.I0(true);
		emptyMessage.C0(1);
		WidgetFactory.centerActorAt(emptyMessage, 0, 250);
		
		w0(emptyMessage);

		w0(closeButton);
		w0(header);
		closeButton.m(new d_2(){
			@Override
			public void l(f_2 arg0, float arg1, float arg2) {
				goToStart();
			}
		});
		
		cardTable = new p();
		cardTable.i0(0, 0, 1);
		cardTable.m1().U0();
		// Cells are 400 by 550, the same size as each card frame in addCardSlots.
		cardTable.Z0().n(400).e(550);
		textures = new c.b.a.b0.a_2<m>();

		startLoading();
		buildFooter();
		// Built last so the detail group sits above the footer and the cards.
		buildDetail();
	}
	
	public void loadCards(){
		// Covers only completed levels: CurrentLevel 5 loads 4 cards.
		cards = Level.loadLevels(GameScreen.instance.getPrefs().e("CurrentLevel") - 1);
	}
	
	/**
	 * Touch is turned off at once, so taps pass through while the 0.5 action runs.
	 */
	public void hideDetail(){
		detailGroup.o0(i_2.disabled);
		dimOverlay.o0(i_2.disabled);
		detailGroup.k(c.b.a.a0.a.j.a_2.h(0.5f));
	}
	
	public e_2 detailGroup;
	public c.b.a.a0.a.k.e_2 dimOverlay;
	public h_2 titleLabel;
	public h_2 subtitleLabel;
	public h_2 infoLabel;
	public h_2 descriptionLabel;
	public c.b.a.a0.a.k.e_2 cardImage;
	public void buildDetail(){
		detailGroup = new e_2();
		w0(detailGroup);
		
		dimOverlay = new c.b.a.a0.a.k.e_2(ImageAssets.instance.overlay);
		dimOverlay.m0(1080, 1920);
		dimOverlay.b0(0,0, 0,0.8f);
		WidgetFactory.centerActorAt(dimOverlay, 0, 0);
		
		b_2 font = WidgetFactory.loadFont("silver_text");
		titleLabel = WidgetFactory.createLabel("", font);
		WidgetFactory.setLabelScale(titleLabel,1.5f);
		titleLabel.C0(1);
		titleLabel.h0(0, 860);
		subtitleLabel = WidgetFactory.createLabel("", font);
		subtitleLabel.C0(1);
		subtitleLabel.h0(0, 730);
		infoLabel = WidgetFactory.createLabel("",font);
		infoLabel.C0(1);
		infoLabel.h0(0, 600);
		
		descriptionLabel = WidgetFactory.createNamedLabel("", "gold_text");
		WidgetFactory.setLabelScale(descriptionLabel, 2);
		descriptionLabel.C0(1);
		descriptionLabel.q0(900);
		descriptionLabel.I0(true);
		// Centres the 900-wide label: x = -450.
		descriptionLabel.h0(-descriptionLabel.I()/2, -750);
		cardImage = new c.b.a.a0.a.k.e_2();
		cardImage.m0(1000, 1000);
		WidgetFactory.centerActorAt(cardImage, 0, 0);

		
		detailGroup.w0(dimOverlay);
		detailGroup.w0(titleLabel);
		detailGroup.w0(subtitleLabel);
		detailGroup.w0(infoLabel);
		detailGroup.w0(descriptionLabel);
		detailGroup.w0(cardImage);
		detailGroup.o0(i_2.disabled);
		dimOverlay.o0(i_2.disabled);
		// Applies a zero-length action so the overlay starts hidden.
		detailGroup.k(c.b.a.a0.a.j.a_2.h(0));
		detailGroup.m(new d_2(){
			@Override
			public void l(f_2 event, float x, float y){
				hideDetail();
			}
		});
	}
	
	/**
	 * cardId indexes both cards and textures, which addCardSlots fills in the same order.
	 */
	public void showCard(int cardId){
		LevelInfo level = cards[cardId];
		titleLabel.H0(Localization.instance.texts.get(8)[Localization.instance.language] +": " + level.category);
		subtitleLabel.H0(Localization.instance.texts.get(9)[Localization.instance.language] +": " + level.difficulty);
		infoLabel.H0(Localization.instance.texts.get(10)[Localization.instance.language] +": " + Localization.instance.getString(Integer.parseInt(level.notes)));
		descriptionLabel.H0(level.hint);
		cardImage.z0(new l(new c.b.a.w.s.m(textures.get(cardId))));
	}
	
	/**
	 * Adds slots from index i up to cards.length. Earlier slots are kept, so textures stay aligned
	 * with card indices.
	 */
	public void addCardSlots(int i){
		if (cards.length > 0)
			H0(emptyMessage);

		b_2 font = WidgetFactory.loadFont("silver_text");
		while(i < cards.length){
			// Image files are numbered from 1: card 0 loads ImageAvailable/1.png.
			m texture = WidgetFactory.loadTexture("ImageAvailable/" + (i+1) + ".png");
			textures.c(texture);
			// Copied into a local so the click listener captures this card's index.
			int cardId = i;
			
			e_2 cardSlot = new e_2();
			
			c.b.a.a0.a.b_2 frame = new c.b.a.a0.a.k.e_2(ImageAssets.instance.frame);
			frame.m0(400, 550);
			c.b.a.a0.a.b_2 image = new c.b.a.a0.a.k.e_2(texture);
			image.m0(350, 350);
			image.h0(25,175);
			
			h_2 nameLabel = WidgetFactory.createLabel(cards[i].answer, font);
			WidgetFactory.setLabelScale(nameLabel, 1);
			nameLabel.C0(1);
			nameLabel.I0(true);
			nameLabel.m0(370, 200);
			nameLabel.i0(200, 200, 2);
			
			cardSlot.w0(frame);
			cardSlot.w0(image);
			cardSlot.w0(nameLabel);
			
			w0(cardSlot);
			
			// A new row starts at every even index, which gives two cards per row.
			if ((i %2) == 0){
				cardTable.k1();
			}
			cardTable.R0(cardSlot).h(20);
			
			
			image.m(new d_2(){
				@Override
				public void l(f_2 event, float x, float y){
					onCardClicked(cardId);
				}
			});
			i++;
		}
	}
	
	public void onCardClicked(int cardId){
		detailGroup.o0(i_2.enabled);
		dimOverlay.o0(i_2.enabled);
		showCard(cardId);
		detailGroup.k(c.b.a.a0.a.j.a_2.g(0.5f));
	}
	
	public void startLoading(){
		// Nothing to do when the cards already cover CurrentLevel - 1 levels.
		int levelsCount = GameScreen.instance.getPrefs().e("CurrentLevel");
		if (cards != null){
			if (levelsCount - 1 == cards.length)
				return;
		}
		
		new Thread(new Runnable(){
			@Override
			public void run(){
				c.b.a.i_2.a.o(new Runnable(){
					@Override
					public void run() {
						int startIndex;
						// The old length is read before loadCards replaces the array, so only
						// newly unlocked cards get slots.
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
		// Back closes an open card first and leaves the screen only when no card is open.
		if (detailGroup.H() == i_2.enabled){
			hideDetail();
		}else{
			goToStart();
		}
	}
	
	public void goToStart(){
		// Acts only in CollectionUI state, so a repeated tap or back press does not replay the
		// transition.
		if (GameScreen.instance.state != ScreenState.CollectionUI)
			return;
		
		SoundManager.instance.playButtonClick();
		GameScreen.instance.getStage().getInfoPanel().hideOverlay();
		WidgetFactory.addSlideInEffect(this);
		GameScreen.instance.state = ScreenState.StartUI;
	}
}
