/*
 * Runs one picture-word puzzle level: a picture, a row of answer tiles, a pool of letter tiles, a
 * coin counter, and hint, info and skip buttons, plus a dimmed panel that enlarges the picture.
 * loadPuzzle fills the grids from GameScreen.instance's current level. Touching a letter tile
 * moves it into the first empty answer slot, and touching an answer tile sends it back. Hints
 * check canAfford against the "CurrentCoin" preference, then charge through chargeHint, or fall
 * back to showRewardVideo. A correct full answer, revealing every letter, or paying to skip all
 * end in onPuzzleSolved, which shows the win panel, saves progress and schedules an interstitial.
 */
package app.puzzle;

import app.ads.AdManager;
import app.asset.ImageAssets;
import app.level.LevelInfo;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

/**
 * Children are placed around the group's origin as the centre of a 1080x1920 layout, so x runs
 * from -540 to 540 and y from -960 to 960.
 */
public class PuzzleScreen extends Group {

    /**
     * Sits at the right edge (x 540), and each button is shifted left by its scaled width so it
     * hugs that edge. animateEnter slides this whole group.
     */
    public Group buttonGroup;
    public Label levelLabel;

    /**
     * Full-screen dimming layer inside panelGroup. Its touchability is switched on by showPanel
     * and off by hidePanel, so while hidden it never swallows taps.
     */
    public Image overlay;
    public PanelState panelState;
    public Group panelGroup;

    public Image puzzleImage;

    /**
     * answerTiles and letterTiles are the grids' own item lists. A tile keeps its index even while
     * removed from its grid, so the letter tile listeners and revealNextLetter can address slots
     * by index.
     */
    public ItemGrid answerGrid;
    public ArrayList<TextButton> answerTiles;
    public ItemGrid letterGrid;
    public ArrayList<TextButton> letterTiles;

    public Label coinLabel;

    /**
     * Number of leading answer slots filled by hints for the current puzzle. Answer tiles with a
     * lower index cannot be sent back to the pool. loadPuzzle resets it to 0.
     */
    public int revealCount;
    /**
     * True once info has been paid for on this puzzle. While true, the three info labels are
     * children of panelGroup, and opening the panel slides them in again at no extra charge.
     */
    public boolean infoShown;
    public Label infoLabelFirst;
    public Label infoLabelSecond;
    public Label infoLabelThird;
    public Label answerLabel;

    public TextButton resetButton;
    public Label messageLabel;

    /**
     * Tracks whether the enlarged-picture panel is open. Taps on the picture, taps on the overlay,
     * and togglePauseOrPanel all branch on it.
     */
    public enum PanelState {
        HIDE,
        SHOW
    }

    /**
     * Each paid action maps to a negative coin amount in getChargeAmount.
     */
    public enum HintType {
        LETTER,
        INFO,
        NEXT
    }

    /**
     * buildLayout runs before setupTiles, so the tile grids are added after the background and
     * panel and draw above them. messageLabel is added last so it draws on top of the tiles.
     */
    public PuzzleScreen() {
        buildLayout();
        createInfoLabels();
        WidgetFactory.moveOffscreen(this);

        answerLabel = WidgetFactory.createScaledLabel("", "Alegreya", 1.5f, 0, 800);

        resetButton = WidgetFactory.createPositionedButton("RESET", 1, Color.WHITE, ImageAssets.instance.overlay, "Alegreya", 300, -1000, 150, 100);
        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.instance.resetPrefs();
            }
        });
        // This listener calls onPuzzleSolved directly, with no canAfford check or charge, unlike
        // nextButton in buildLayout.
        TextButton button = WidgetFactory.createPositionedButton("NEXT", 1, Color.WHITE, ImageAssets.instance.overlay, "Alegreya", 300, -850, 150, 100);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onPuzzleSolved();
            }
        });

        // Holds the short notice set by showRewardVideo, which clears it again after one second.
        messageLabel = WidgetFactory.createScaledLabel("", "Alegreya", 1.5f, 0, 750);

        setupTiles();
        addActor(messageLabel);
    }

    /**
     * Builds the static scene and wires the button listeners. The order of the addActor calls sets
     * the initial draw order.
     */
    public void buildLayout() {
        Image background = new Image(ImageAssets.instance.backgroundGamePlay);
        background.setSize(1080, 1920);
        background.setPosition(-background.getWidth() / 2,  -background.getHeight() / 2);

        panelGroup = new Group();
        // A zero-length fade makes the panel invisible right away, so the first showPanel fades in
        // from alpha 0.
        panelGroup.addAction(Actions.fadeOut(0));

        buttonGroup = new Group();
        buttonGroup.setPosition(540, 240);

        Image pauseButton = new Image();
        pauseButton.setSize(295, 135);
        // This image has no drawable, so it only serves as an invisible tap area in the top-left
        // corner: x -540, y 960 - 135 = 825.
        pauseButton.setPosition(-540, 960 - pauseButton.getHeight());

        Actor infoButton = WidgetFactory.createImageButton(ImageAssets.instance.itemInfo);
        infoButton.setScale(1.5f);
        // Relative to buttonGroup at y 240, the hint button sits at y 250, the info button at 0
        // and the next button at -250. Each x is the negative scaled width, which puts the
        // button's right edge at the screen's right edge.
        infoButton.setPosition(-infoButton.getWidth() * infoButton.getScaleX(), 0);

        Actor hintButton = WidgetFactory.createImageButton(ImageAssets.instance.btnHint);
        hintButton.setScale(1.5f);
        hintButton.setPosition(-hintButton.getWidth() * hintButton.getScaleX(), 250);

        Actor nextButton = WidgetFactory.createImageButton(ImageAssets.instance.itemNext);
        nextButton.setScale(1.5f);
        nextButton.setPosition(-nextButton.getWidth() * nextButton.getScaleX(), -250);

        levelLabel = WidgetFactory.createScaledLabel("", "Alegreya", 2, 0, 0);
        levelLabel.getStyle().fontColor = Color.WHITE;
        levelLabel.setAlignment(Align.center);
        levelLabel.setPosition(0, 900);

        coinLabel = WidgetFactory.createScaledLabel("", "OpenSans", 2.25f, 0, 0);
        // Mirrors the pause area's size on the right side. x = 540 - 295/2 = 392.5, and y centres
        // the label on the pause strip's height, 960 - 67.5 - height/2.
        coinLabel.setPosition(540 - pauseButton.getWidth() / 2, 960 - pauseButton.getHeight() / 2 - coinLabel.getHeight() / 2);
        coinLabel.setAlignment(Align.center);
        refreshCoinLabel();

        overlay = new Image(ImageAssets.instance.overlay);
        overlay.setSize(1080, 1920);
        overlay.setPosition(-overlay.getWidth() / 2, -overlay.getHeight() / 2);
        overlay.setColor(0, 0, 0, 0.85f);
        overlay.setTouchable(Touchable.disabled);

        panelState = PanelState.HIDE;
        infoShown = false;

        puzzleImage = new Image();
        puzzleImage.setSize(630, 630);
        puzzleImage.setOrigin(Align.center);
        // x = -315 - 17 = -332 and y = -315 + 405 = 90, the same spot hidePanel moves the picture
        // back to.
        puzzleImage.setPosition(-puzzleImage.getWidth() / 2 - 17, -puzzleImage.getHeight() / 2 + 405);
        puzzleImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Tapping the picture toggles between the normal and the enlarged view.
                if (panelState == PanelState.HIDE)
                    showPanel();
                else
                    hidePanel();
            }
        });
        overlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hidePanel();
            }
        });

        // panelGroup is added early, so it starts below the buttons and picture. showPanel brings
        // it, and then the picture, to the front.
        addActor(background);
        panelGroup.addActor(overlay);
        addActor(panelGroup);
        addActor(pauseButton);
        addActor(coinLabel);
        buttonGroup.addActor(hintButton);
        buttonGroup.addActor(infoButton);
        buttonGroup.addActor(nextButton);
        addActor(buttonGroup);
        addActor(levelLabel);
        addActor(puzzleImage);

        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openPauseMenu();
            }
        });
        hintButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only this listener checks for PlayingUI, so hint taps are ignored while a popup
                // such as the pause, win or video panel owns the screen.
                if (GameScreen.instance.state != GameScreen.ScreenState.PlayingUI)
                    return;

                SoundManager.instance.playButtonClick();
                revealNextLetter();
            }
        });
        infoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                toggleInfo();
            }
        });
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onNextClicked();
            }
        });
    }

    /**
     * The labels are created here but not attached. toggleInfo adds them to panelGroup after
     * payment, and loadPuzzle removes them again. Their rows sit 130 units apart at y 860, 730 and
     * 600.
     */
    public void createInfoLabels() {
        BitmapFont font = WidgetFactory.loadFont("silver_text");

        infoLabelFirst = WidgetFactory.createLabel("", font);
        WidgetFactory.setLabelScale(infoLabelFirst, 1);
        infoLabelFirst.setAlignment(Align.center);
        infoLabelFirst.setPosition(0, 860);

        infoLabelSecond = WidgetFactory.createLabel("", font);
        infoLabelSecond.setAlignment(Align.center);
        infoLabelSecond.setPosition(0, 730);

        infoLabelThird = WidgetFactory.createLabel("", font);
        infoLabelThird.setAlignment(Align.center);
        infoLabelThird.setPosition(0, 600);
    }

    /**
     * Both grids are built with room for 16 tiles, and loadPuzzle sets how many are in use for
     * each level. Each style loads its own BitmapFont from the Alegreya font files.
     */
    public void setupTiles() {
        int maxTiles = 16;

        // Answer tiles
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = Color.WHITE;
        style.font = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal("Fonts/Alegreya.fnt"), false), new TextureRegion(new Texture("Fonts/Alegreya.png")), false);
        style.up = new TextureRegionDrawable(new TextureRegion(ImageAssets.instance.btnAnswer));
        answerGrid = new ItemGrid(maxTiles, 120, 120, 130, -140, 8, style);
        answerTiles = answerGrid.getItems();

        // The answer row sits at y -140, and the letter pool further down at y -500.
        answerGrid.setY(-140);
        addActor(answerGrid);

        // Letter tiles
        TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
        style2.fontColor = Color.WHITE;
        style2.font = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal("Fonts/Alegreya.fnt"), false), new TextureRegion(new Texture("Fonts/Alegreya.png")), false);
        style2.up = new TextureRegionDrawable(new TextureRegion(ImageAssets.instance.btnHintPlaying));
        letterGrid = new ItemGrid(maxTiles, 120, 120, 130, -140, 8, style2);
        letterTiles = letterGrid.getItems();

        letterGrid.setY(-500);
        addActor(letterGrid);

        for( final TextButton letterTile: letterTiles) {
            // Overriding enter makes this react when a pointer moves onto the tile, which on touch
            // screens happens at touch-down, not on release.
            letterTile.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor button) {
                    if(isEmptyTile(letterTile))
                        return;

                    String letterName = letterTile.getText().toString();

                    // -1 means no empty answer slot is left, so the letter stays in the pool.
                    int index = answerGrid.findEmptySlot();
                    if( index == -1)
                        return;

                    SoundManager.instance.playGrid1();

                    answerTiles.get(index).setText(letterName);

                    // Clearing the text marks the tile as empty, and removing it from the grid
                    // hides it. It stays in letterTiles at the same index, so its slot can take a
                    // letter back later.
                    letterTile.setText("");

                    letterGrid.removeActor(letterTile);

                    // Checked after every placement. isAnswerCorrect also shakes the tiles when
                    // the row is full but wrong.
                    if( isAnswerCorrect()) {
                        onPuzzleSolved();
                    }
                }
            });
        }

        for( final TextButton answerTile: answerTiles) {
            answerTile.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor button) {
                    if( isEmptyTile(answerTile))
                        return;

                    // Hinted letters are locked. With revealCount 2, tiles 0 and 1 ignore touches
                    // and only later tiles can be returned.
                    int tileIndex = answerTiles.indexOf(answerTile);
                    if( tileIndex < revealCount)
                        return;

                    String answerName = answerTile.getText().toString();

                    // On -1 the method returns before anything changes, so the letter stays in the
                    // answer row.
                    int index = letterGrid.findSlotFor(answerName);
                    if( index == -1)
                        return;

                    SoundManager.instance.playGrid2();

                    TextButton letterTile = letterTiles.get(index);
                    letterTile.setText(answerName);
                    // Adding the tile back to the grid makes it visible again, now showing the
                    // returned letter.
                    letterGrid.addActor(letterTile);

                    answerTile.setText("");
                }
            });
        }
    }

    /**
     * Sets state to PlayingUI first, which enables the hint button. Each grid's count is set
     * before its labels are filled, and reveal and info state are cleared for the new level.
     */
    public void loadPuzzle() {
        GameScreen.instance.state = GameScreen.ScreenState.PlayingUI;
        answerLabel.setText(GameScreen.instance.getLevel().getAnswer());
        revealCount = 0;

        // The level title is the localized text at index 5 for the current language, then a space
        // and the level number.
        levelLabel.setText(Localization.instance.texts.get(5)[Localization.instance.language] + " " + GameScreen.instance.getLevel().getLevelNumber());

        puzzleImage.setDrawable(new TextureRegionDrawable(new TextureRegion(GameScreen.instance.getLevel().getImageTexture())));
        // The picture snaps to scale 0 and transparent, then over 0.5 s scales to 1, fades in and
        // turns a full 360 degrees at the same time.
        SequenceAction animation = Actions.sequence(Actions.scaleTo(0, 0.0f), Actions.fadeOut(0), Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.5f), Actions.fadeIn(0.5f), Actions.rotateBy(360, 0.5f)));
        puzzleImage.addAction(animation);

        answerGrid.setCount(GameScreen.instance.getLevel().getAnswer().length());
        answerGrid.setItemBackground(Color.WHITE);
        answerGrid.resetLabels();

        letterGrid.setCount(GameScreen.instance.getLevel().getGridSize());
        letterGrid.setLabels(GameScreen.instance.getLevel().getLetters());

        // Info text is rebuilt for the new level, but the labels leave the panel until info is
        // bought again.
        updateInfoLabels();
        infoShown = false;
        panelGroup.removeActor(infoLabelFirst);
        panelGroup.removeActor(infoLabelSecond);
        panelGroup.removeActor(infoLabelThird);

        if( panelState == PanelState.SHOW)
            hidePanel();
    }

    /**
     * buttonGroup jumps 300 units right, waits 0.5 s, then slides back over 0.5 s, so its final
     * position is unchanged.
     */
    public void animateEnter() {
        WidgetFactory.moveOnscreen(this);
        SequenceAction animation = Actions.sequence(Actions.moveBy(300, 0), Actions.delay(0.5f), Actions.moveBy(-300, 0, 0.5f));
        buttonGroup.addAction(animation);
    }

    /**
     * info.notes is parsed as an integer string id for Localization.getString. A non-numeric value
     * throws NumberFormatException.
     */
    public void updateInfoLabels() {
        LevelInfo info = GameScreen.instance.getLevel().info;

        infoLabelFirst.setText(Localization.instance.texts.get(8)[Localization.instance.language] + ": " + info.category);
        infoLabelSecond.setText(Localization.instance.texts.get(9)[Localization.instance.language] + ": " + info.difficulty);
        infoLabelThird.setText(Localization.instance.texts.get(10)[Localization.instance.language] + ": " + Localization.instance.getString(Integer.parseInt(info.notes)));
    }

    /**
     * The first use on a puzzle costs 10 coins and attaches the labels. Later calls only reopen
     * the panel for free. If the player cannot afford it, the panel does not open.
     */
    public void toggleInfo() {
        if( !infoShown)
        {
            if( !canAfford(HintType.INFO)) {
                showRewardVideo();
                return;
            }

            infoShown = true;
            chargeHint(HintType.INFO);

            panelGroup.addActor(infoLabelFirst);
            panelGroup.addActor(infoLabelSecond);
            panelGroup.addActor(infoLabelThird);
        }

        showPanel();
    }

    /**
     * Rebuilds both grids from scratch on each call. Answer labels are reset, the full letter pool
     * is restored, one pool tile is removed per revealed position, and the revealed characters are
     * written in scarlet. Letters the player placed by hand go back to the pool. Example: answer
     * "CAT" with revealCount 2 removes the C and A tiles and shows C, A in slots 0 and 1.
     */
    public void revealNextLetter() {
        if( !canAfford(HintType.LETTER)) {
            showRewardVideo();
            return;
        }

        revealCount++;
        // Once every letter is revealed, later calls return here before chargeHint and cost
        // nothing.
        if( revealCount > GameScreen.instance.getLevel().getAnswer().length())
            return;

        answerGrid.resetLabels();
        letterGrid.setLabels(GameScreen.instance.getLevel().getLetters());

        // Refill letter tiles
        for( TextButton letterTile: letterTiles) {
            // Only tiles below letterGrid.count are re-added, so unused slots stay hidden.
            if( letterTiles.indexOf(letterTile) >= letterGrid.count)
                break;

            letterGrid.addActor(letterTile);
        }

        // Remove the revealed letters from the letter grid
        for( int i=0; i<revealCount; ++i) {
            // findLetterIndex skips tiles that have no parent, so repeated letters map to
            // different tiles. For "BOOK", the second O matches a different tile from the first.
            int index = findLetterIndex(letterTiles, i);
            if( index == -1) {
                // Returning here skips the styling and the charge, so that call costs no coins.
                Gdx.app.log("LoiCheckIndex", "");
                return;
            }

            TextButton letterTile = letterTiles.get(index);
            letterGrid.removeActor(letterTile);
        }

        // Show letter on answers and persist them
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = Color.SCARLET;
        style.font = answerGrid.style.font;
        style.up = new TextureRegionDrawable(new TextureRegion(ImageAssets.instance.btnAnswer));

        for( int i=0; i<revealCount; ++i) {
            TextButton answerTile = answerTiles.get(i);
            answerTile.setText(Character.toString(GameScreen.instance.getLevel().getAnswer().charAt(i)));
            answerTile.setStyle(style);

            Label label = answerTile.getLabel();
            // The scale is set after setStyle, so it applies to the label that uses the new style.
            WidgetFactory.setLabelScale(label, 2.5f);
        }

        // Revealing the last letter solves the puzzle. The 5-coin charge below is still applied
        // afterwards.
        if( revealCount == GameScreen.instance.getLevel().getAnswer().length()) {
            onPuzzleSolved();
        }

        chargeHint(HintType.LETTER);
    }

    /**
     * Charge amounts are negative, so addCoins subtracts. The label refresh and the floating "-5$"
     * style notice follow the saved change.
     */
    public void chargeHint(HintType hintType) {
        int charge = getChargeAmount(hintType);
        addCoins(charge);
        refreshCoinLabel();
        showCoinChange(charge);
    }

    /**
     * isRewardAvailable returns true, so every win takes the branch that adds 5 coins and writes
     * "+5" on the win panel.
     */
    public void showWinReward() {
        Label successLabel = GameScreen.instance.getGameStage().getWinPanel().getRewardLabel();

        if( isRewardAvailable()) {
            addFiveCoins();

            successLabel.setText("+5");
        } else {
            successLabel.setText("+0");
        }
    }

    /**
     * Adds 50 coins and shows a floating "+50$". The label is refreshed after the notice is
     * scheduled, and the notice appears 0.25 s later.
     */
    public void rewardFiftyCoins() {
        addCoins(50);
        showCoinChange(50);
        refreshCoinLabel();
    }

    /**
     * Read-modify-write on "CurrentCoin". libGDX Preferences.getInteger returns 0 when the key is
     * missing. flush saves at once. There is no lower bound here, so callers that charge check
     * canAfford first.
     */
    public void addCoins(int coin) {
        final int coinAfterBuy = GameScreen.instance.getPrefs().getInteger("CurrentCoin") + coin;

        GameScreen.instance.getPrefs().putInteger("CurrentCoin", coinAfterBuy);
        GameScreen.instance.getPrefs().flush();
    }

    /**
     * Same saved effect as addCoins(5), but this method also refreshes the coin label itself.
     */
    public void addFiveCoins() {
        final int coinAfterBuy = GameScreen.instance.getPrefs().getInteger("CurrentCoin") + 5;

        GameScreen.instance.getPrefs().putInteger("CurrentCoin", coinAfterBuy);
        GameScreen.instance.getPrefs().flush();

        refreshCoinLabel();
    }

    public void refreshCoinLabel() {
        int coins = GameScreen.instance.getPrefs().getInteger("CurrentCoin");
        coinLabel.setText(formatCoins(coins));
    }

    /**
     * Timer tasks run off the render thread, so postRunnable moves the scene-graph changes back
     * onto it. Example: -5 gives "-5$", which rises 200 units over 1 s and is then removed. The
     * removal disposes the texture behind the label's font, so that font must not be used by any
     * label still on screen.
     */
    public void showCoinChange( final int amount) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        final Label label = WidgetFactory.createNamedLabel((amount < 0 ? "-" : "+") + Math.abs(amount) + "$", "silver_text");
                        WidgetFactory.setLabelScale(label, 1.5f);
                        label.setColor(Color.GOLD);
                        WidgetFactory.centerActorAt(label, 400, 600);
                        addActor(label);

                        RunnableAction removeAction = Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                removeActor(label);
                                label.getStyle().font.getRegion().getTexture().dispose();
                            }
                        });
                        label.addAction(Actions.sequence(Actions.moveBy(0, 200, 1, Interpolation.swingOut), removeAction));
                    }
                });
            }
        }, 0.25f);
    }

    /**
     * The notice text clears after one second through the render thread. If an ad is ready, the
     * state becomes VideoRewardUI, which also blocks the hint button until the state changes.
     */
    public void showRewardVideo() {
        messageLabel.setText(Localization.instance.texts.get(21)[Localization.instance.language]);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        messageLabel.setText("");
                    }
                });
            }
        }, 1);

        if( AdManager.isRewardedVideoReady()) {
            GameScreen.instance.getGameStage().getFadePanel().showOverlay();
            WidgetFactory.showPopup(GameScreen.instance.getGameStage().videoRewardPanel);
            GameScreen.instance.state = GameScreen.ScreenState.VideoRewardUI;
        }
    }

    /**
     * Only ever raises "CurrentLevel". With 7 saved, finishing level 4 gives 5, which is below 7,
     * so nothing changes. Finishing level 7 stores 8.
     */
    public void saveLevelProgress() {
        Preferences prefs = GameScreen.instance.getPrefs();
        int prefsLevel = prefs.getInteger("CurrentLevel");
        int levelAfterCompletion = GameScreen.instance.getLevel().getLevelNumber() + 1;
        if( prefsLevel < levelAfterCompletion) {
            prefs.putInteger("CurrentLevel", levelAfterCompletion);
            prefs.flush();
        }
    }

    /**
     * Costs 30 coins, then ends the puzzle as if it had been solved.
     */
    public void onNextClicked() {
        if( !canAfford(HintType.NEXT)) {
            showRewardVideo();
            return;
        }

        chargeHint(HintType.NEXT);
        onPuzzleSolved();
    }

    /**
     * Shows the win visuals, awards the reward and switches the state to WinUI before saving
     * progress. Analytics follow, and the interstitial is requested 0.5 s later on the render
     * thread.
     */
    public void onPuzzleSolved() {
        GameScreen.instance.startStarSpawning();
        SoundManager.instance.playWin();
        GameScreen.instance.getGameStage().getFadePanel().showOverlay();
        GameScreen.instance.getGameStage().getWinPanel().playEntranceAnimation();
        showWinReward();
        GameScreen.instance.getGameStage().getWinPanel().showAnswer();
        GameScreen.instance.getGameStage().promotionPanel.showResult();
        GameScreen.instance.state = GameScreen.ScreenState.WinUI;

        saveLevelProgress();

        AdManager.logLevelComplete(GameScreen.instance.getLevel().getLevelNumber());
        // The submitted score is the completed level number.
        AdManager.submitScore("HighScore", GameScreen.instance.getLevel().getLevelNumber());

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.showInterstitial();
                    }
                });
            }
        }, 0.5f);
    }

    /**
     * Closes the enlarged picture first. The pause menu opens only when the panel is already
     * hidden.
     */
    public void togglePauseOrPanel() {
        if( panelState == PanelState.SHOW)
            hidePanel();
        else
            openPauseMenu();
    }

    public void openPauseMenu() {
        SoundManager.instance.playButtonClick();
        GameScreen.instance.getGameStage().getFadePanel().showOverlay();
        WidgetFactory.showPopup(GameScreen.instance.getGameStage().getPausePanel());
        GameScreen.instance.state = GameScreen.ScreenState.PauseUI;
    }

    /**
     * A size of 1026 at position (-513, -513) centres the picture on the origin. panelGroup comes
     * to the front before the picture, so the picture stays above the dimming overlay.
     */
    public void showPanel() {
        panelGroup.addAction(Actions.fadeIn(0.5f));
        panelGroup.toFront();
        overlay.setTouchable(Touchable.enabled);
        panelState = PanelState.SHOW;

        puzzleImage.addAction(Actions.parallel(Actions.sizeTo(1026, 1026, 0.5f, Interpolation.swingOut), Actions.moveTo(-513, -513, 0.5f, Interpolation.swingOut)));
        puzzleImage.toFront();

        if( infoShown) {
            slideInLabels();
        }
    }

    /**
     * The picture shrinks back to 630 at (-332, 90), the layout from buildLayout. The overlay's
     * touch is turned off while the panel is still fading.
     */
    public void hidePanel() {
        panelGroup.addAction(Actions.fadeOut(0.5f));
        overlay.setTouchable(Touchable.disabled);
        panelState = PanelState.HIDE;

        puzzleImage.addAction(Actions.parallel(Actions.sizeTo(630, 630, 0.5f, Interpolation.swingIn), Actions.moveTo(-332, 90, 0.5f, Interpolation.swingIn)));

        hideInfoLabels();
    }

    /**
     * Each label jumps to x -2000 and then slides to x 0 over 1 s, starting after 0.5, 1.0 and 1.5
     * s. clearActions first stops an unfinished hide slide from fighting the new one. The y values
     * are read when this method is called.
     */
    public void slideInLabels() {
        infoLabelFirst.clearActions();
        infoLabelSecond.clearActions();
        infoLabelThird.clearActions();

        infoLabelFirst.addAction(Actions.moveTo(-2000, infoLabelFirst.getY()));
        infoLabelSecond.addAction(Actions.moveTo(-2000, infoLabelSecond.getY()));
        infoLabelThird.addAction(Actions.moveTo(-2000, infoLabelThird.getY()));

        infoLabelFirst.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(0, infoLabelFirst.getY(), 1, Interpolation.swingOut)));
        infoLabelSecond.addAction(Actions.sequence(Actions.delay(1.0f), Actions.moveTo(0, infoLabelSecond.getY(), 1, Interpolation.swingOut)));
        infoLabelThird.addAction(Actions.sequence(Actions.delay(1.5f), Actions.moveTo(0, infoLabelThird.getY(), 1, Interpolation.swingOut)));
    }

    /**
     * Slides the labels back out to x -2000 over 0.5 s. Nothing happens when info was not bought,
     * because the labels are not attached then.
     */
    public void hideInfoLabels() {
        if( !infoShown)
            return;

        infoLabelFirst.clearActions();
        infoLabelSecond.clearActions();
        infoLabelThird.clearActions();

        infoLabelFirst.addAction(Actions.moveTo(-2000, infoLabelFirst.getY(), 0.5f));
        infoLabelSecond.addAction(Actions.moveTo(-2000, infoLabelSecond.getY(), 0.5f));
        infoLabelThird.addAction(Actions.moveTo(-2000, infoLabelThird.getY(), 0.5f));
    }

    public boolean isRewardAvailable() {
        return true;
    }

    public String formatCoins(int coin) {
        return "$" + coin;
    }

    /**
     * Prices are 5, 10 and 30 coins. The fallback 0 is reached only for a value the switch does
     * not list.
     */
    public int getChargeAmount(HintType hintType) {
        switch(hintType) {
            case LETTER:  return -5;
            case INFO:    return -10;
            case NEXT:    return -30;
        }

        return 0;
    }

    /**
     * A balance of exactly zero after paying is allowed. With 8 coins, a LETTER hint leaves 3,
     * which is allowed, while NEXT would leave -22, which is refused.
     */
    public boolean canAfford(HintType hintType) {
        final int coinAfterBuy = GameScreen.instance.getPrefs().getInteger("CurrentCoin") + getChargeAmount(hintType);

        return coinAfterBuy >= 0;
    }

    /**
     * Returns the first tile, scanning all tiles, whose text equals answer character i and which
     * is still attached to a grid. Returns -1 when none matches.
     */
    public int findLetterIndex(ArrayList<TextButton> letterTiles, int i) {
        for( int k=0; k<letterTiles.size(); ++k) {
            String answerLetter = Character.toString(GameScreen.instance.getLevel().getAnswer().charAt(i));
            TextButton letterTile = letterTiles.get(k);

            if( letterTile.getText().toString().equals(answerLetter) && letterTile.hasParent())
                return k;
        }

        return -1;
    }

    /**
     * Concatenates the text of every tile in answerTiles, so tiles beyond the answer length must
     * hold empty text for the result to match. A full row that is wrong triggers the shake.
     */
    public boolean isAnswerCorrect() {
        int index = answerGrid.findEmptySlot();
        if( index != -1)
            return false;

        String result = "";
        for (TextButton answerTile: answerTiles) {
            String answerName = answerTile.getText().toString();
            result += answerName;
        }

        if( result.equals(GameScreen.instance.getLevel().getAnswer()))
            return true;

        shakeAnswerTiles();

        return false;
    }

    /**
     * Empty text marks a tile whose letter has been moved out.
     */
    public boolean isEmptyTile(TextButton tile) {
        return tile.getText().toString().equals("");
    }

    /**
     * Each tile swings to -30 and +30 degrees, 0.2 s per swing, three times, then returns to 0:
     * 1.4 s in total.
     */
    public void shakeAnswerTiles() {
        for( TextButton answerTile: answerTiles) {
            RepeatAction shake = new RepeatAction();
            shake.setCount(3);
            shake.setAction(Actions.sequence(Actions.rotateTo(-30, 0.2f), Actions.rotateTo(30, 0.2f)));

            answerTile.addAction(Actions.sequence(shake, Actions.rotateTo(0, 0.2f)));
        }
    }
}
