/*
 * Checks the rules behind the jobs at their edges: the coin count at which each hint becomes
 * affordable, facts bought once per level, saved progress that never drops, how letters move
 * between the pool and the answer slots, what a wrong full answer does, how level and text files
 * parse, what the back key does in each state, and which settings survive a restart. Expected
 * prices are 5 coins for a letter, 10 for the facts and 30 for a skip.
 */
package app;

import app.level.Level;
import app.level.LevelInfo;
import app.localization.Localization;
import app.puzzle.PuzzleScreen;
import app.puzzle.PuzzleScreen.HintType;
import app.screen.GameScreen.ScreenState;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.jupiter.api.Test;

import java.util.Locale;

import static org.junit.jupiter.api.Assertions.*;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends GameHarness {

    @Test
    void hintsAreAffordableDownToZeroCoinsAndNotBelow() throws Exception {
        startPlaying();
        PuzzleScreen puzzle = panels().playingPanel;
        // Each pair is a price and one coin less: affordable at exactly the price, not one below.
        int[][] cases = {{5, 4}, {10, 9}, {30, 29}};
        HintType[] types = {HintType.LETTER, HintType.INFO, HintType.NEXT};
        for (int i = 0; i < types.length; i++) {
            setCoins(cases[i][0]);
            assertTrue(puzzle.canAfford(types[i]), types[i] + " with " + cases[i][0]);
            setCoins(cases[i][1]);
            assertFalse(puzzle.canAfford(types[i]), types[i] + " with " + cases[i][1]);
        }

        tap(hintButton(0));
        // The loop ended with 29 coins; a letter costs 5, which leaves 24.
        assertEquals(24, prefs().getInteger("CurrentCoin"));
        setCoins(4);
        tap(hintButton(0));
        // 4 coins are below the price: nothing is charged, the reveal count stays 1, and the video
        // offer opens.
        assertEquals(4, prefs().getInteger("CurrentCoin"));
        assertEquals(1, puzzle.revealCount);
        assertEquals(ScreenState.VideoRewardUI, state());
    }

    @Test
    void factsAreBoughtOncePerLevelAndTheLastRevealSolves() throws Exception {
        startPlaying();
        setCoins(100);
        PuzzleScreen puzzle = panels().playingPanel;
        tap(hintButton(1));
        settle();
        tap(puzzle.puzzleImage);
        settle();
        // The second tap costs nothing (still 90 after the first 10) but opens the facts panel
        // again.
        tap(hintButton(1));
        assertEquals(90, prefs().getInteger("CurrentCoin"));
        assertEquals(PuzzleScreen.PanelState.SHOW, puzzle.panelState);
        settle();
        tap(puzzle.puzzleImage);
        settle();

        // Six reveals fill BANANA's six slots; the last one completes the answer: 90 - 30 + 5 =
        // 65.
        for (int i = 0; i < 6; i++)
            tap(hintButton(0));
        assertEquals(ScreenState.WinUI, state());
        assertEquals(90 - 6 * 5 + 5, prefs().getInteger("CurrentCoin"));
    }

    @Test
    void levelProgressOnlyRises() throws Exception {
        run(() -> prefs().putInteger("CurrentLevel", 3));
        startPlaying();
        assertEquals("Level 3", text(panels().playingPanel.levelLabel));
        // Raised during the level: the win would save level 4 (3 + 1), which is below 7, so the
        // saved 7 stays.
        run(() -> prefs().putInteger("CurrentLevel", 7));
        // 30 coins is exactly the skip's price.
        setCoins(30);
        tap(hintButton(2));
        assertEquals(ScreenState.WinUI, state());
        assertEquals(7, prefs().getInteger("CurrentLevel"));
    }

    @Test
    void lettersGoToTheFirstEmptySlotAndBackToWhereTheyCameFrom() throws Exception {
        startPlaying();
        PuzzleScreen puzzle = panels().playingPanel;
        TextButton first = get(() -> puzzle.letterTiles.get(0));
        String letter = text(first);

        tap(first);
        assertEquals(letter, text(puzzle.answerTiles.get(0)));
        // The letter moves to the first empty slot, leaving its tile blank and off the stage.
        assertEquals("", text(first));
        assertFalse(first.hasParent());

        tap(puzzle.answerTiles.get(0));
        assertEquals("", text(puzzle.answerTiles.get(0)));
        // Tapping the slot sends the letter back to the very tile it came from.
        assertEquals(letter, text(first));
        assertTrue(first.hasParent());

        setCoins(5);
        tap(hintButton(0));
        tap(puzzle.answerTiles.get(0));
        // A letter placed by the hint stays in its slot when tapped.
        assertEquals("B", text(puzzle.answerTiles.get(0)));
    }

    @Test
    void aFullWrongAnswerShakesAndSavesNothing() throws Exception {
        startPlaying();
        PuzzleScreen puzzle = panels().playingPanel;
        // The same letters in the wrong order: no win, nothing saved, and the first slot gets
        // shake actions.
        type("ANANAB");
        assertEquals(ScreenState.PlayingUI, state());
        assertEquals(1, prefs().getInteger("CurrentLevel"));
        assertEquals(10, prefs().getInteger("CurrentCoin"));
        assertTrue(puzzle.answerTiles.get(0).hasActions());

        TextButton spare = get(() -> {
            for (TextButton tile : puzzle.letterTiles)
                if (tile.hasParent() && !text(tile).isEmpty())
                    return tile;
            return null;
        });
        // With every slot full, tapping a spare letter leaves it in the pool.
        tap(spare);
        assertTrue(spare.hasParent());
    }

    @Test
    void levelAndTextFilesParseAsTheCodeReadsThem() throws Exception {
        Level level = get(() -> new Level(4));
        // Level strips the space that LevelInfo's answer keeps ("BLACK BOARD").
        assertEquals("BLACKBOARD", level.getAnswer());
        assertEquals(16, level.getLetters().size());
        String letters = "";
        for (Character c : level.getLetters())
            letters += c;
        // Every letter of the answer appears among the 16 tiles.
        for (char c : "BLACKBOARD".toCharArray())
            assertTrue(letters.indexOf(c) >= 0);

        LevelInfo[] infos = get(() -> Level.loadLevels(12));
        assertEquals("BLACK BOARD", infos[3].answer);
        assertEquals("The teacher writes on it with chalk", infos[3].hint);
        Localization texts = Localization.instance;
        assertEquals(texts.getLine(22), texts.getString(1));
        for (LevelInfo info : infos)
            assertEquals(2, texts.texts.get(Integer.parseInt(info.notes) + 21).length);
        for (int line = 0; line < 32; line++)
            assertEquals(2, texts.texts.get(line).length, "line " + line);
    }

    @Test
    void backKeyLeavesEachState() throws Exception {
        pressBack();
        assertEquals(ScreenState.QuitUI, state());
        pressBack();
        assertEquals(ScreenState.StartUI, state());

        tap(panels().startPanel.moreAppButton);
        pressBack();
        assertEquals(ScreenState.StartUI, state());

        run(() -> prefs().putInteger("CurrentLevel", 2));
        tap(panels().startPanel.collectionButton);
        await(() -> panels().collectionPanel.cards != null && panels().collectionPanel.cards.length == 1);
        run(() -> panels().collectionPanel.onCardClicked(0));
        pressBack();
        assertEquals(ScreenState.CollectionUI, state());
        // The first back closes the card detail and leaves the collection open; the second closes
        // the collection.
        assertEquals(Touchable.disabled, panels().collectionPanel.detailGroup.getTouchable());
        pressBack();
        assertEquals(ScreenState.StartUI, state());

        startPlaying();
        tap(panels().playingPanel.puzzleImage);
        pressBack();
        // The first back closes the zoomed picture; the next one opens pause, and the one after
        // resumes.
        assertEquals(PuzzleScreen.PanelState.HIDE, panels().playingPanel.panelState);
        assertEquals(ScreenState.PlayingUI, state());
        pressBack();
        assertEquals(ScreenState.PauseUI, state());
        pressBack();
        assertEquals(ScreenState.PlayingUI, state());

        setCoins(0);
        tap(hintButton(0));
        pressBack();
        // Back dismisses the video offer.
        assertEquals(ScreenState.PlayingUI, state());

        setCoins(30);
        tap(hintButton(2));
        pressBack();
        // The win screen ignores back.
        assertEquals(ScreenState.WinUI, state());
    }

    @Test
    void soundAndLanguageSettingsAreSavedAndKeptOverARestart() throws Exception {
        startPlaying();
        tap(panels().playingPanel.getChildren().get(2));
        settle();
        tap(panels().pausePanel.soundButton);
        // Two taps bring sound back on; the third leaves it off.
        tap(panels().pausePanel.soundButton);
        assertTrue(prefs().getBoolean("IsSound"));
        tap(panels().pausePanel.soundButton);
        assertFalse(screen().soundEnabled);

        // With the out-of-range value 5, the next flag tap wraps to 0 and the one after goes to 1.
        run(() -> prefs().putInteger("CurrentLanguage", 5));
        tap(panels().pausePanel.menuButton);
        settle();
        tap(panels().startPanel.languageButton);
        assertEquals(0, prefs().getInteger("CurrentLanguage"));
        tap(panels().startPanel.languageButton);

        // The same preferences folder, so the new game loads sound off and language 1.
        restart();
        assertFalse(screen().soundEnabled);
        assertEquals("BẮT ĐẦU", text(panels().startPanel.startButton));
        assertEquals("ÂM THANH: TẮT", text(panels().pausePanel.soundButton));
    }

    @Test
    void firstRunTakesTheLanguageOfTheSystem() throws Exception {
        // Stops the game the harness started, then begins again with a Vietnamese system locale
        // and a new folder, so this run is a first run.
        stopGame();
        Locale.setDefault(new Locale("vi"));
        prefsDir = prefsDir.replace("prefs-", "prefs-vi-");
        start();
        assertEquals(1, prefs().getInteger("CurrentLanguage"));
        assertEquals("BẮT ĐẦU", text(panels().startPanel.startButton));
    }
}
