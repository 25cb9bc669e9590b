package app.puzzle;

import app.ads.AdManager;
import app.asset.ImageAssets;
import app.level.LevelInfo;
import app.localization.Localization;
import app.screen.GameScreen;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;
import c.b.a.a0.a.j.m;
import c.b.a.a0.a.k.q;
import c.b.a.a0.a.l.l;
import c.b.a.b0.r0;

import java.util.ArrayList;

public class PuzzleScreen extends c.b.a.a0.a.e_2 {

    public c.b.a.a0.a.e_2 buttonGroup;
    public c.b.a.a0.a.k.h_2 levelLabel;

    public c.b.a.a0.a.k.e_2 overlay;
    public PanelState panelState;
    public c.b.a.a0.a.e_2 panelGroup;

    public c.b.a.a0.a.k.e_2 puzzleImage;

    public ItemGrid answerGrid;
    public ArrayList<q> answerTiles;
    public ItemGrid letterGrid;
    public ArrayList<q> letterTiles;

    public c.b.a.a0.a.k.h_2 coinLabel;

    public int revealCount;
    public boolean infoShown;
    public c.b.a.a0.a.k.h_2 infoLabelFirst;
    public c.b.a.a0.a.k.h_2 infoLabelSecond;
    public c.b.a.a0.a.k.h_2 infoLabelThird;
    public c.b.a.a0.a.k.h_2 answerLabel;

    public q resetButton;
    public c.b.a.a0.a.k.h_2 messageLabel;

    public enum PanelState {
        HIDE,
        SHOW
    }

    public enum HintType {
        LETTER,
        INFO,
        NEXT
    }

    public PuzzleScreen() {
        buildLayout();
        createInfoLabels();
        WidgetFactory.moveOffscreen(this);

        answerLabel = WidgetFactory.createScaledLabel("", "Alegreya", 1.5f, 0, 800);

        resetButton = WidgetFactory.createPositionedButton("RESET", 1, c.b.a.w.b_2.a, ImageAssets.instance.overlay, "Alegreya", 300, -1000, 150, 100);
        resetButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                GameScreen.instance.resetPrefs();
            }
        });
        q button = WidgetFactory.createPositionedButton("NEXT", 1, c.b.a.w.b_2.a, ImageAssets.instance.overlay, "Alegreya", 300, -850, 150, 100);
        button.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                onPuzzleSolved();
            }
        });

        messageLabel = WidgetFactory.createScaledLabel("", "Alegreya", 1.5f, 0, 750);

        setupTiles();
        w0(messageLabel);
    }

    public void buildLayout() {
        c.b.a.a0.a.k.e_2 background = new c.b.a.a0.a.k.e_2(ImageAssets.instance.backgroundGamePlay);
        background.m0(1080, 1920);
        background.h0(-background.I() / 2,  -background.y() / 2);

        panelGroup = new c.b.a.a0.a.e_2();
        panelGroup.k(c.b.a.a0.a.j.a_2.h(0));

        buttonGroup = new c.b.a.a0.a.e_2();
        buttonGroup.h0(540, 240);

        c.b.a.a0.a.k.e_2 pauseButton = new c.b.a.a0.a.k.e_2();
        pauseButton.m0(295, 135);
        pauseButton.h0(-540, 960 - pauseButton.y());

        c.b.a.a0.a.b_2 infoButton = WidgetFactory.createTiledBackground(ImageAssets.instance.itemInfo);
        infoButton.k0(1.5f);
        infoButton.h0(-infoButton.I(), 0);
        infoButton.h0(-infoButton.I() * infoButton.E(), 0);

        c.b.a.a0.a.b_2 hintButton = WidgetFactory.createTiledBackground(ImageAssets.instance.btnHint);
        hintButton.k0(1.5f);
        hintButton.h0(-hintButton.I() * hintButton.E(), 250);

        c.b.a.a0.a.b_2 nextButton = WidgetFactory.createTiledBackground(ImageAssets.instance.itemNext);
        nextButton.k0(1.5f);
        nextButton.h0(-nextButton.I() * nextButton.E(), -250);

        levelLabel = WidgetFactory.createScaledLabel("", "Alegreya", 2, 0, 0);
        levelLabel.z0().b = c.b.a.w.b_2.a;
        levelLabel.C0(1);
        levelLabel.h0(0, 900);

        coinLabel = WidgetFactory.createScaledLabel("", "OpenSans", 2.25f, 0, 0);
        coinLabel.h0(540 - pauseButton.I() / 2, 960 - pauseButton.y() / 2 - coinLabel.y() / 2);
        coinLabel.C0(1);
        refreshCoinLabel();

        overlay = new c.b.a.a0.a.k.e_2(ImageAssets.instance.overlay);
        overlay.m0(1080, 1920);
        overlay.h0(-overlay.I() / 2, -overlay.y() / 2);
        overlay.b0(0, 0, 0, 0.85f);
        overlay.o0(c.b.a.a0.a.i_2.disabled);

        panelState = PanelState.HIDE;
        infoShown = false;

        puzzleImage = new c.b.a.a0.a.k.e_2();
        puzzleImage.m0(630, 630);
        puzzleImage.f0(1);
        // Puts the image at (-332, 90): -630/2 - 17 = -332 and -630/2 + 405 = 90. hidePanel moves
        // it back to the same point, so the two must change together.
        puzzleImage.h0(-puzzleImage.I() / 2 - 17, -puzzleImage.y() / 2 + 405);
        puzzleImage.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                if (panelState == PanelState.HIDE)
                    showPanel();
                else
                    hidePanel();
            }
        });
        overlay.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                hidePanel();
            }
        });

        w0(background);
        panelGroup.w0(overlay);
        w0(panelGroup);
        w0(pauseButton);
        w0(coinLabel);
        buttonGroup.w0(hintButton);
        buttonGroup.w0(infoButton);
        buttonGroup.w0(nextButton);
        w0(buttonGroup);
        w0(levelLabel);
        w0(puzzleImage);

        pauseButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                openPauseMenu();
            }
        });
        hintButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                // Reveals are ignored unless the screen is in PlayingUI. After a solve the state
                // is WinUI, so further hint presses do nothing.
                if (GameScreen.instance.state != GameScreen.ScreenState.PlayingUI)
                    return;

                SoundManager.instance.playButtonClick();
                revealNextLetter();
            }
        });
        infoButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                toggleInfo();
            }
        });
        nextButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 event, float x, float y) {
                onNextClicked();
            }
        });
    }

    public void createInfoLabels() {
        c.b.a.w.s.b_2 font = WidgetFactory.loadFont("silver_text");

        infoLabelFirst = WidgetFactory.createLabel("", font);
        WidgetFactory.setLabelScale(infoLabelFirst, 1);
        infoLabelFirst.C0(1);
        infoLabelFirst.h0(0, 860);

        infoLabelSecond = WidgetFactory.createLabel("", font);
        infoLabelSecond.C0(1);
        infoLabelSecond.h0(0, 730);

        infoLabelThird = WidgetFactory.createLabel("", font);
        infoLabelThird.C0(1);
        infoLabelThird.h0(0, 600);
    }

    public void setupTiles() {
        // Both grids are built with 16 tiles. Answers and letter sets are sized per level within
        // that.
        int maxTiles = 16;

        // Answer tiles
        q.a_2 style = new q.a_2();
        style.q = c.b.a.w.b_2.a;
        style.p = new c.b.a.w.s.b_2(new c.b.a.w.s.b_2.a_2(c.b.a.i_2.e.a("Fonts/Alegreya.fnt"), false), new c.b.a.w.s.m(new c.b.a.w.m("Fonts/Alegreya.png")), false);
        style.a = new l(new c.b.a.w.s.m(ImageAssets.instance.btnAnswer));
        answerGrid = new ItemGrid(maxTiles, 120, 120, 130, -140, 8, style);
        answerTiles = answerGrid.getItems();

        answerGrid.r0(-140);
        w0(answerGrid);

        // Letter tiles
        q.a_2 style2 = new q.a_2();
        style2.q = c.b.a.w.b_2.a;
        style2.p = new c.b.a.w.s.b_2(new c.b.a.w.s.b_2.a_2(c.b.a.i_2.e.a("Fonts/Alegreya.fnt"), false), new c.b.a.w.s.m(new c.b.a.w.m("Fonts/Alegreya.png")), false);
        style2.a = new l(new c.b.a.w.s.m(ImageAssets.instance.btnHintPlaying));
        letterGrid = new ItemGrid(maxTiles, 120, 120, 130, -140, 8, style2);
        letterTiles = letterGrid.getItems();

        letterGrid.r0(-500);
        w0(letterGrid);

        for( final q letterTile: letterTiles) {
            letterTile.m(new c.b.a.a0.a.l.d_2() {
                @Override
                public void b(c.b.a.a0.a.f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 button) {
                    if(isEmptyTile(letterTile))
                        return;

                    String letterName = letterTile.y1().toString();

                    // With no empty answer slot left, the click is ignored and the letter stays in
                    // the letter grid.
                    int index = answerGrid.findEmptySlot();
                    if( index == -1)
                        return;

                    SoundManager.instance.playGrid1();

                    c.b.a.a0.a.k.a_2 answerTile = answerTiles.get(index);
                    answerTiles.get(index).z1(letterName);

                    letterTile.z1("");

                    letterGrid.H0(letterTile);

                    // Checked after each placement, so filling the last slot with the right
                    // letters ends the puzzle at once.
                    if( isAnswerCorrect()) {
                        onPuzzleSolved();
                    }
                }
            });
        }

        for( final q answerTile: answerTiles) {
            answerTile.m(new c.b.a.a0.a.l.d_2() {
                @Override
                public void b(c.b.a.a0.a.f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 button) {
                    if( isEmptyTile(answerTile))
                        return;

                    int persistent = answerTiles.indexOf(answerTile);
                    // Tiles below revealCount hold letters bought as hints and cannot be sent back
                    // to the letter grid.
                    if( persistent < revealCount)
                        return;

                    String answerName = answerTile.y1().toString();

                    // With no slot for the letter, the answer tile keeps its letter.
                    int index = letterGrid.findSlotFor(answerName);
                    if( index == -1)
                        return;

                    SoundManager.instance.playGrid2();

                    q letterTile = letterTiles.get(index);
                    letterTile.z1(answerName);
                    letterGrid.w0(letterTile);

                    answerTile.z1("");
                }
            });
        }
    }

    /**
     * revealCount is reset before the grids are refilled, so no answer tile from the last puzzle
     * stays locked.
     */
    public void loadPuzzle() {
        GameScreen.instance.state = GameScreen.ScreenState.PlayingUI;
        answerLabel.H0(GameScreen.instance.getLevel().getAnswer().toString());
        revealCount = 0;

        levelLabel.H0(Localization.instance.texts.get(5)[Localization.instance.language] + " " + GameScreen.instance.getLevel().getLevelNumber());

        puzzleImage.z0(new l(new c.b.a.w.s.m(GameScreen.instance.getLevel().getImageTexture())));
        c.b.a.a0.a.j.o animation = c.b.a.a0.a.j.a_2.C(c.b.a.a0.a.j.a_2.x(0, 0.0f), c.b.a.a0.a.j.a_2.h(0), c.b.a.a0.a.j.a_2.r(c.b.a.a0.a.j.a_2.y(1.0f, 1.0f, 0.5f), c.b.a.a0.a.j.a_2.g(0.5f), c.b.a.a0.a.j.a_2.s(360, 0.5f)));
        puzzleImage.k(animation);

        answerGrid.setCount(GameScreen.instance.getLevel().getAnswer().length());
        answerGrid.setItemBackground(c.b.a.w.b_2.a);
        answerGrid.resetLabels();

        letterGrid.setCount(GameScreen.instance.getLevel().getGridSize());
        letterGrid.setLabels(GameScreen.instance.getLevel().getLetters());

        updateInfoLabels();
        // Info must be bought again for each puzzle.
        infoShown = false;
        panelGroup.H0(infoLabelFirst);
        panelGroup.H0(infoLabelSecond);
        panelGroup.H0(infoLabelThird);

        // An open panel from the last puzzle is closed so that panelState matches what is on
        // screen.
        if( panelState == PanelState.SHOW)
            hidePanel();
    }

    public void animateEnter() {
        WidgetFactory.moveOnscreen(this);
        c.b.a.a0.a.j.o animation = c.b.a.a0.a.j.a_2.C(c.b.a.a0.a.j.a_2.j(300, 0), c.b.a.a0.a.j.a_2.f(0.5f), c.b.a.a0.a.j.a_2.k(-300, 0, 0.5f));
        buttonGroup.k(animation);
    }

    public void updateInfoLabels() {
        LevelInfo info = GameScreen.instance.getLevel().info;

        infoLabelFirst.H0(Localization.instance.texts.get(8)[Localization.instance.language] + ": " + info.category);
        infoLabelSecond.H0(Localization.instance.texts.get(9)[Localization.instance.language] + ": " + info.difficulty);
        // textIndex is parsed as an int. A value that is not a decimal integer throws
        // NumberFormatException here.
        infoLabelThird.H0(Localization.instance.texts.get(10)[Localization.instance.language] + ": " + Localization.instance.getString(Integer.parseInt(info.notes)));
    }

    /**
     * Info is bought at most once per puzzle. Once infoShown is set, later presses only reopen the
     * panel, until loadPuzzle clears the flag.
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

            panelGroup.w0(infoLabelFirst);
            panelGroup.w0(infoLabelSecond);
            panelGroup.w0(infoLabelThird);
        }

        showPanel();
    }

    public void revealNextLetter() {
        if( !canAfford(HintType.LETTER)) {
            showRewardVideo();
            return;
        }

        // revealCount goes up before the bound check, so a press after every letter is revealed
        // returns here without charging. Coins are charged only at the end, after a reveal that
        // ran through.
        revealCount++;
        if( revealCount > GameScreen.instance.getLevel().getAnswer().length())
            return;

        // The whole hint state is rebuilt on every reveal. The answer row is cleared and all
        // letters are restored, and then the first revealCount letters are taken out again. Any
        // letters the player had placed are dropped.
        answerGrid.resetLabels();
        letterGrid.setLabels(GameScreen.instance.getLevel().getLetters());

        // Refill letter tiles
        for( q letterTile: letterTiles) {
            if( letterTiles.indexOf(letterTile) >= letterGrid.count)
                break;

            letterGrid.w0(letterTile);
        }

        // Remove the revealed letters from the letter grid
        for( int i=0; i<revealCount; ++i) {
            // Stops the refill at the first answer character that has no matching letter tile. The
            // earlier positions stay removed and nothing is charged.
            int index = findLetterIndex(letterTiles, i);
            if( index == -1) {
                c.b.a.i_2.a.b("LoiCheckIndex", "");
                return;
            }

            q letterTile = letterTiles.get(index);
            letterGrid.H0(letterTile);
        }

        // Show letter on answers and persist them
        q.a_2 style = new q.a_2();
        style.q = c.b.a.w.b_2.A;
        style.p = answerGrid.style.p;
        style.a = new l(new c.b.a.w.s.m(ImageAssets.instance.btnAnswer));

        // Example: answer "CAT" with revealCount 2 writes "C" into answer tile 0 and "A" into
        // answer tile 1, using the revealed style.
        for( int i=0; i<revealCount; ++i) {
            q answerTile = answerTiles.get(i);
            answerTile.z1(Character.toString(GameScreen.instance.getLevel().getAnswer().charAt(i)));
            answerTile.u1(style);

            c.b.a.a0.a.k.h_2 label = answerTile.w1();
            WidgetFactory.setLabelScale(label, 2.5f);
        }

        // Revealing the last letter counts as solving the puzzle. The hint is still charged after
        // onPuzzleSolved returns.
        if( revealCount == GameScreen.instance.getLevel().getAnswer().length()) {
            onPuzzleSolved();
        }

        chargeHint(HintType.LETTER);
    }

    /**
     * Example: 12 coins and a LETTER hint give 12 + (-5) = 7. The label is refreshed after the
     * stored value changes, and the popup shows "-5$".
     */
    public void chargeHint(HintType hintType) {
        int coinAfterBuy = getChargeAmount(hintType);
        addCoins(coinAfterBuy);
        refreshCoinLabel();
        showCoinChange(coinAfterBuy);
    }

    public void showInfoReward() {
        c.b.a.a0.a.k.h_2 successLabel = GameScreen.instance.getStage().getGameLayer().getRewardLabel();

        // isRewardAvailable always returns true, so every solve adds 5 coins and shows "+5".
        if( isRewardAvailable()) {
            addFiveCoins();

            successLabel.H0("+5");
        } else {
            successLabel.H0("+0");
        }
    }

    public void rewardFiftyCoins() {
        addCoins(50);
        showCoinChange(50);
        refreshCoinLabel();
    }

    public void addCoins(int coin) {
        final int coinAfterBuy = GameScreen.instance.getPrefs().e("CurrentCoin") + coin;

        GameScreen.instance.getPrefs().c("CurrentCoin", coinAfterBuy);
        GameScreen.instance.getPrefs().flush();
    }

    public void addFiveCoins() {
        final int coinAfterBuy = GameScreen.instance.getPrefs().e("CurrentCoin") + 5;

        GameScreen.instance.getPrefs().c("CurrentCoin", coinAfterBuy);
        GameScreen.instance.getPrefs().flush();

        refreshCoinLabel();
    }

    public void refreshCoinLabel() {
        int coins = GameScreen.instance.getPrefs().e("CurrentCoin");
        coinLabel.H0(formatCoins(coins));
    }

    /**
     * The popup appears after 0.25 seconds and removes itself once its move has finished.
     */
    public void showCoinChange( final int amount) {
        final PuzzleScreen self = this;

        r0.c(new r0.a_2() {
            @Override
            public void run() {
                c.b.a.i_2.a.o(new Runnable() {
                    @Override
                    public void run() {
                        final c.b.a.a0.a.k.h_2 label = WidgetFactory.createNamedLabel((amount < 0 ? "-" : "+") + Math.abs(amount) + "$", "silver_text");
                        WidgetFactory.setLabelScale(label, 1.5f);
                        label.c0(c.b.a.w.b_2.t);
                        WidgetFactory.centerActorAt(label, 400, 600);
                        self.w0(label);

                        m removeAction = c.b.a.a0.a.j.a_2.w(new Runnable() {
                            @Override
                            public void run() {
                                self.H0(label);
                                label.z0().a.u().f().dispose();
                            }
                        });
                        label.k(c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.l(0, 200, 1, c.b.a.y.e_2.O), removeAction));
                    }
                });
            }
        }, 0.25f);
    }

    /**
     * The message is always shown and cleared after 1 second. The video view opens only when a
     * rewarded video is ready.
     */
    public void showRewardVideo() {
        messageLabel.H0(Localization.instance.texts.get(21)[Localization.instance.language]);
        final PuzzleScreen self = this;

        r0.c(new r0.a_2() {
            @Override
            public void run() {
                c.b.a.i_2.a.o(new Runnable() {
                    @Override
                    public void run() {
                        self.messageLabel.H0("");
                    }
                });
            }
        }, 1);

        if( AdManager.isRewardedVideoReady()) {
            GameScreen.instance.getStage().getInfoPanel().showOverlay();
            WidgetFactory.addDismissEffect(GameScreen.instance.getStage().videoRewardPanel);
            GameScreen.instance.state = GameScreen.ScreenState.VideoRewardUI;
        }
    }

    /**
     * Only raises CurrentLevel, never lowers it. Solving level 3 while the saved value is 7
     * changes nothing. Solving level 7 stores 8.
     */
    public void saveLevelProgress() {
        c.b.a.q prefs = GameScreen.instance.getPrefs();
        int prefsLevel = prefs.e("CurrentLevel");
        int levelAfterCompletion = GameScreen.instance.getLevel().getLevelNumber() + 1;
        if( prefsLevel < levelAfterCompletion) {
            prefs.c("CurrentLevel", levelAfterCompletion);
            prefs.flush();
        }
    }

    /**
     * Skipping is charged first and then handled exactly like a solve. That includes the win
     * reward and saving the next level as reached.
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
     * The state is set to WinUI before the level is saved. The interstitial is delayed by 0.5
     * seconds, after the win panel is shown.
     */
    public void onPuzzleSolved() {
        GameScreen.instance.startStarSpawning();
        SoundManager.instance.playWin();
        GameScreen.instance.getStage().getInfoPanel().showOverlay();
        GameScreen.instance.getStage().getGameLayer().playEntranceAnimation();
        showInfoReward();
        GameScreen.instance.getStage().getGameLayer().updateScore();
        GameScreen.instance.getStage().victoryPanel.showResult();
        GameScreen.instance.state = GameScreen.ScreenState.WinUI;

        saveLevelProgress();

        AdManager.logLevelComplete(GameScreen.instance.getLevel().getLevelNumber());
        AdManager.submitScore("HighScore", GameScreen.instance.getLevel().getLevelNumber());

        r0.c(new r0.a_2() {
            @Override
            public void run() {
                c.b.a.i_2.a.o(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.showInterstitial();
                    }
                });
            }
        }, 0.5f);
    }

    /**
     * An open panel is closed first, and the pause menu opens only when no panel is showing.
     */
    public void togglePauseOrPanel() {
        if( panelState == PanelState.SHOW)
            hidePanel();
        else
            openPauseMenu();
    }

    public void openPauseMenu() {
        SoundManager.instance.playButtonClick();
        GameScreen.instance.getStage().getInfoPanel().showOverlay();
        WidgetFactory.addDismissEffect(GameScreen.instance.getStage().getPausePanel());
        GameScreen.instance.state = GameScreen.ScreenState.PauseUI;
    }

    public void showPanel() {
        panelGroup.k(c.b.a.a0.a.j.a_2.g(0.5f));
        panelGroup.v0();
        overlay.o0(c.b.a.a0.a.i_2.enabled);
        panelState = PanelState.SHOW;

        // Enlarges to 1026 and offsets by -513, which is half of 1026, so the enlarged image is
        // centred on the origin.
        puzzleImage.k(c.b.a.a0.a.j.a_2.q(c.b.a.a0.a.j.a_2.E(1026, 1026, 0.5f, c.b.a.y.e_2.O), c.b.a.a0.a.j.a_2.o(-513, -513, 0.5f, c.b.a.y.e_2.O)));
        puzzleImage.v0();

        if( infoShown) {
            slideInLabels();
        }
    }

    /**
     * hideInfoLabels returns at once when info was not bought, so closing the panel does not move
     * labels that are not shown.
     */
    public void hidePanel() {
        panelGroup.k(c.b.a.a0.a.j.a_2.h(0.5f));
        overlay.o0(c.b.a.a0.a.i_2.disabled);
        panelState = PanelState.HIDE;

        puzzleImage.k(c.b.a.a0.a.j.a_2.q(c.b.a.a0.a.j.a_2.E(630, 630, 0.5f, c.b.a.y.e_2.N), c.b.a.a0.a.j.a_2.o(-332, 90, 0.5f, c.b.a.y.e_2.N)));

        hideInfoLabels();
    }

    public void slideInLabels() {
        infoLabelFirst.o();
        infoLabelSecond.o();
        infoLabelThird.o();

        // Each label is first placed at x = -2000, keeping its own y. It then slides to x = 0
        // after a delay of 0.5, 1.0 or 1.5 seconds, so the three lines arrive one after another.
        infoLabelFirst.k(c.b.a.a0.a.j.a_2.m(-2000, infoLabelFirst.L()));
        infoLabelSecond.k(c.b.a.a0.a.j.a_2.m(-2000, infoLabelSecond.L()));
        infoLabelThird.k(c.b.a.a0.a.j.a_2.m(-2000, infoLabelThird.L()));

        infoLabelFirst.k(c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.f(0.5f), c.b.a.a0.a.j.a_2.o(0, infoLabelFirst.L(), 1, c.b.a.y.e_2.O)));
        infoLabelSecond.k(c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.f(1.0f), c.b.a.a0.a.j.a_2.o(0, infoLabelSecond.L(), 1, c.b.a.y.e_2.O)));
        infoLabelThird.k(c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.f(1.5f), c.b.a.a0.a.j.a_2.o(0, infoLabelThird.L(), 1, c.b.a.y.e_2.O)));
    }

    public void hideInfoLabels() {
        if( !infoShown)
            return;

        infoLabelFirst.o();
        infoLabelSecond.o();
        infoLabelThird.o();

        infoLabelFirst.k(c.b.a.a0.a.j.a_2.n(-2000, infoLabelFirst.L(), 0.5f));
        infoLabelSecond.k(c.b.a.a0.a.j.a_2.n(-2000, infoLabelSecond.L(), 0.5f));
        infoLabelThird.k(c.b.a.a0.a.j.a_2.n(-2000, infoLabelThird.L(), 0.5f));
    }

    public boolean isRewardAvailable() {
        return true;
    }

    /**
     * Example: 25 becomes "$25".
     */
    public String formatCoins(int coin) {
        return "$" + coin;
    }

    /**
     * Charges are negative because chargeHint adds them to the balance. The final 0 is only
     * reached for a value outside the three cases.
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
     * The charge is negative, so a purchase is allowed when the balance stays at zero or above.
     * Example: 5 coins can buy a LETTER (-5), leaving 0. With 4 coins it cannot.
     */
    public boolean canAfford(HintType hintType) {
        final int coinAfterBuy = GameScreen.instance.getPrefs().e("CurrentCoin") + getChargeAmount(hintType);

        return coinAfterBuy >= 0;
    }

    public int findLetterIndex(ArrayList<q> letterTiles, int i) {
        for( int k=0; k<letterTiles.size(); ++k) {
            String answerLetter = Character.toString(GameScreen.instance.getLevel().getAnswer().charAt(i));
            q letterTile = letterTiles.get(k);

            if( letterTile.y1().toString().equals(answerLetter) && letterTile.O())
                return k;
        }

        return -1;
    }

    /**
     * Any empty answer slot means the row is not finished yet, so there is no shake. A full row
     * that spells something else shakes and returns false.
     */
    public boolean isAnswerCorrect() {
        int index = answerGrid.findEmptySlot();
        if( index != -1)
            return false;

        // The text of every answer tile is joined in order. Empty tiles add nothing to the result.
        String result = "";
        for (q answerTile: answerTiles) {
            String answerName = answerTile.y1().toString();
            result += answerName;
        }

        if( result.equals(GameScreen.instance.getLevel().getAnswer()))
            return true;

        shakeAnswerTiles();

        return false;
    }

    public boolean isEmptyTile(q tile) {
        return tile.y1().toString().equals("");
    }

    public void shakeAnswerTiles() {
        for( q answerTile: answerTiles) {
            c.b.a.a0.a.j.j shake = new c.b.a.a0.a.j.j();
            shake.j(3);
            shake.i(c.b.a.a0.a.j.a_2.B(c.b.a.a0.a.j.a_2.u(-30, 0.2f), c.b.a.a0.a.j.a_2.u(30, 0.2f)));

            answerTile.k(c.b.a.a0.a.j.a_2.B(shake, c.b.a.a0.a.j.a_2.u(0, 0.2f)));
        }
    }
}
