/*
 * Drives each feature the player can reach from end to end through the harness: it taps real
 * buttons, lets actions and timers run, then checks the screen state, labels, saved preferences
 * and the calls recorded on the spied platform or on a mocked Net or Audio. Expected values come
 * from the first-run defaults and the first levels' data: level 1 is BANANA, with 6 answer slots
 * and 16 letter tiles, level 2 has 5 slots, and each win adds 5 coins. Mocks for Gdx.net and
 * Gdx.audio go in on the render thread so the game sees them there.
 */
package app;

import app.puzzle.CollectionScreen;
import app.puzzle.PuzzleScreen;
import app.puzzle.ResultScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.TextureLoader;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

/** One test for each job the game offers, driven through its buttons. */
class JobsTest extends GameHarness {

    @Test
    void startShowsTheStartScreenWithFirstRunSettings() throws Exception {
        assertEquals(ScreenState.StartUI, state());
        assertEquals("START", text(panels().startPanel.startButton));
        assertEquals("COLLECTION", text(panels().startPanel.collectionButton));
        // First-run defaults: level 1, 10 coins, sound on and language 0, with English as the
        // system language set by the harness.
        assertEquals(1, prefs().getInteger("CurrentLevel"));
        assertEquals(10, prefs().getInteger("CurrentCoin"));
        assertTrue(prefs().getBoolean("IsSound"));
        assertEquals(0, prefs().getInteger("CurrentLanguage"));
        assertTrue(panels().startPanel.moreAppButton.isVisible());
        assertEquals("3", text(panels().startPanel.countLabel));
    }

    @Test
    void playingTheRightAnswerWinsTheLevel() throws Exception {
        startPlaying();
        PuzzleScreen puzzle = panels().playingPanel;
        assertEquals(ScreenState.PlayingUI, state());
        assertEquals("Level 1", text(puzzle.levelLabel));
        assertEquals("$10", text(puzzle.coinLabel));
        // One answer slot for each letter of BANANA, and 16 letter tiles to choose from.
        assertEquals(6, puzzle.answerGrid.count);
        assertEquals(16, puzzle.letterGrid.count);
        // X 0 means the playing panel has slid fully into place.
        assertEquals(0f, puzzle.getX());

        // Filling the last slot with the right word wins at once; no confirm tap is needed.
        type("BANANA");

        assertEquals(ScreenState.WinUI, state());
        assertEquals("BANANA", text(panels().winPanel.answerLabel));
        assertEquals("+5", text(panels().winPanel.rewardLabel));
        // 10 coins plus the reward of 5 makes 15, and the saved level moves from 1 to 2.
        assertEquals(15, prefs().getInteger("CurrentCoin"));
        assertEquals(2, prefs().getInteger("CurrentLevel"));
        assertTrue(screen().starSpawning);
        // The real platform behind the spy has recorded a best score of 1 after level 1 was won.
        assertEquals(Integer.valueOf(1), platform.bestScores.get("HighScore"));
        // The interstitial comes after a delay, so verify polls for up to 10 seconds instead of
        // checking at once.
        verify(platform, timeout(10000)).showInterstitial();
    }

    @Test
    void nextLoadsTheFollowingLevel() throws Exception {
        startPlaying();
        type("BANANA");
        settle();
        tap(panels().winPanel.nextButton);
        settle();

        assertEquals(ScreenState.PlayingUI, state());
        assertEquals("Level 2", text(panels().playingPanel.levelLabel));
        assertEquals(5, panels().playingPanel.answerGrid.count);
        // Scale 0 means the win panel has shrunk away.
        assertEquals(0f, panels().winPanel.getScaleX());
    }

    @Test
    void hintsRevealALetterShowTheFactsAndSkip() throws Exception {
        startPlaying();
        setCoins(100);
        PuzzleScreen puzzle = panels().playingPanel;
        // Counted before the hint, to check afterwards that the floating "-5$" label leaves no
        // extra managed textures behind.
        int textures = get(Texture::getNumManagedTextures);

        tap(hintButton(0));
        // The letter hint costs 5 (100 to 95) and fills the first slot with the answer's first
        // letter.
        assertEquals(95, prefs().getInteger("CurrentCoin"));
        assertEquals("B", text(puzzle.answerTiles.get(0)));
        // Waits until the game's timer has shown the "-5$" label; the delta is then 0, so the
        // label stays in place until settle runs it out.
        runTimers(0.5f);
        assertTrue(shows(puzzle, "-5$"));
        settle();
        assertFalse(shows(puzzle, "-5$"));
        assertEquals(textures, get(Texture::getNumManagedTextures));

        tap(hintButton(1));
        // The facts hint costs 10 (95 to 85) and fills the info labels with the level's category
        // and where it is found.
        assertEquals(85, prefs().getInteger("CurrentCoin"));
        assertEquals("Category: Fruit", text(puzzle.infoLabelFirst));
        assertEquals("Found: In the kitchen", text(puzzle.infoLabelThird));
        assertTrue(puzzle.infoLabelFirst.hasParent());
        settle();
        // Tapping the picture closes the facts panel before the next hint.
        tap(puzzle.puzzleImage);
        settle();

        tap(hintButton(2));
        // The skip costs 30 (85 to 55), and the win it causes pays 5, so the total is 60.
        assertEquals(55 + 5, prefs().getInteger("CurrentCoin"));
        assertEquals(ScreenState.WinUI, state());
        assertEquals(2, prefs().getInteger("CurrentLevel"));
    }

    @Test
    void rewardedVideoGivesFiftyCoinsAndNoClosesTheOffer() throws Exception {
        startPlaying();
        setCoins(0);
        tap(hintButton(2));
        // With 0 coins the 30-coin skip cannot be paid, so the video offer opens instead.
        assertEquals(ScreenState.VideoRewardUI, state());
        assertEquals("Not enough coins!", text(panels().playingPanel.messageLabel));
        settle();

        tap(panels().videoRewardPanel.yesButton);
        // The reward comes back through the platform's callback, so the test waits frame by frame
        // for the return to the playing state.
        await(() -> state() == ScreenState.PlayingUI);
        assertEquals(50, prefs().getInteger("CurrentCoin"));
        runTimers(0.5f);
        // The "+50$" label comes from a timer, which runTimers lets run first.
        assertTrue(shows(panels().playingPanel, "+50$"));

        setCoins(0);
        tap(hintButton(0));
        settle();
        // The letter hint at 0 coins opens the offer as well; saying no returns to play and leaves
        // the coins at 0.
        tap(panels().videoRewardPanel.noButton);
        assertEquals(ScreenState.PlayingUI, state());
        assertEquals(0, prefs().getInteger("CurrentCoin"));
    }

    @Test
    void tappingThePictureZoomsItAndTappingAgainCloses() throws Exception {
        startPlaying();
        PuzzleScreen puzzle = panels().playingPanel;
        tap(puzzle.puzzleImage);
        settle();
        assertEquals(PuzzleScreen.PanelState.SHOW, puzzle.panelState);
        // The zoomed picture is 1026 wide; the closed one below is 630 wide.
        assertEquals(1026f, puzzle.puzzleImage.getWidth());

        tap(puzzle.puzzleImage);
        settle();
        assertEquals(PuzzleScreen.PanelState.HIDE, puzzle.panelState);
        assertEquals(630f, puzzle.puzzleImage.getWidth());
    }

    @Test
    void pauseTogglesSoundResumesAndGoesBackToTheMenu() throws Exception {
        startPlaying();
        // The pause button is the playing panel's third child.
        Actor pauseButton = panels().playingPanel.getChildren().get(2);
        tap(pauseButton);
        settle();
        assertEquals(ScreenState.PauseUI, state());

        tap(panels().pausePanel.soundButton);
        // The toggle saves the new value at once and relabels the button.
        assertFalse(prefs().getBoolean("IsSound"));
        assertEquals("SOUND: OFF", text(panels().pausePanel.soundButton));

        tap(panels().pausePanel.resumeButton);
        assertEquals(ScreenState.PlayingUI, state());

        tap(pauseButton);
        settle();
        tap(panels().pausePanel.menuButton);
        settle();
        assertEquals(ScreenState.StartUI, state());
        // Back at the menu the start panel is at full scale again.
        assertEquals(1f, panels().startPanel.getScaleX());

        startPlaying();
        assertEquals(ScreenState.PlayingUI, state());
        // Playing again resets the playing panel to full scale at X 0.
        assertEquals(1f, panels().playingPanel.getScaleX());
        assertEquals(0f, panels().playingPanel.getX());
    }

    @Test
    void quitAsksFirstAndYesEndsTheProgram() throws Exception {
        // The back key on the start screen asks before quitting.
        pressBack();
        assertEquals(ScreenState.QuitUI, state());
        tap(panels().quitPanel.noButton);
        assertEquals(ScreenState.StartUI, state());

        pressBack();
        tap(panels().quitPanel.yesButton);
        // Yes ends the application, which counts the latch down in dispose; stopGame then skips
        // its own exit.
        assertTrue(ended.await(30, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    void theFlagSwitchesLanguageAndEveryScreenFollows() throws Exception {
        tap(panels().startPanel.languageButton);
        // The flag moves the language from 0 to 1, and every panel, shown or not, gets the new
        // texts at once.
        assertEquals(1, prefs().getInteger("CurrentLanguage"));
        assertEquals("BẮT ĐẦU", text(panels().startPanel.startButton));
        assertEquals("TẠM DỪNG", text(panels().pausePanel.titleLabel));
        assertEquals("THOÁT GAME?", text(panels().quitPanel.titleLabel));
        assertEquals("Color Tiles", text(panels().moreAppPanel.appButtons[0]));

        // A second tap goes back to 0.
        tap(panels().startPanel.languageButton);
        assertEquals(0, prefs().getInteger("CurrentLanguage"));
        assertEquals("START", text(panels().startPanel.startButton));
    }

    @Test
    void collectionShowsTheCompletedLevels() throws Exception {
        CollectionScreen collection = panels().collectionPanel;
        tap(panels().startPanel.collectionButton);
        assertEquals(ScreenState.CollectionUI, state());
        // The cards load later, so the test waits for them; at level 1 nothing is complete, so the
        // empty message shows.
        await(() -> collection.cards != null);
        assertTrue(collection.emptyMessage.hasParent());
        tap(collection.closeButton);
        assertEquals(ScreenState.StartUI, state());

        // A saved level of 3 means levels 1 and 2 are complete, which gives two cards.
        run(() -> prefs().putInteger("CurrentLevel", 3));
        tap(panels().startPanel.collectionButton);
        await(() -> collection.cards.length == 2);
        settle();
        assertFalse(collection.emptyMessage.hasParent());
        // Takes the table's child at index 1, a Group, and its child at index 1, the card that is
        // tapped.
        Actor card = get(() -> ((Group) collection.cardTable.getChildren().get(1)).getChildren().get(1));
        tap(card);
        assertEquals("Category: Object", text(collection.titleLabel));
        assertEquals("It tells the time on the wall", text(collection.descriptionLabel));
        settle();
        tap(collection.detailGroup);
        // Tapping the detail closes it, and it then ignores touches.
        assertEquals(Touchable.disabled, collection.detailGroup.getTouchable());

        tap(collection.closeButton);
        assertEquals(ScreenState.StartUI, state());
    }

    @Test
    void moreAppsListsTheAppsAndOpensTheirStorePage() throws Exception {
        // The mock records each address passed to openURI instead of opening it.
        Net net = mock(Net.class);
        run(() -> Gdx.net = net);
        tap(panels().startPanel.moreAppButton);
        settle();
        assertEquals(ScreenState.MoreAppUI, state());

        tap(panels().moreAppPanel.appButtons[1]);
        // Each app button opens its store page through the market scheme with its package id.
        verify(net).openURI("market://details?id=com.example.wordladder");

        tap(panels().moreAppPanel.closeButton);
        assertEquals(ScreenState.StartUI, state());
    }

    @Test
    void promotionSlidesInAfterAWinAndItsButtonsWork() throws Exception {
        Net net = mock(Net.class);
        run(() -> Gdx.net = net);
        startPlaying();
        type("BANANA");
        settle();
        ResultScreen promotion = panels().promotionPanel;
        assertNotNull(promotion.lastResult);
        // Shown at X = w/2 - 540 for a panel width w; after close it moves to -540 - w/2 - 100,
        // that is w + 100 further left.
        assertEquals(-540 + promotion.panel.getWidth() / 2, promotion.getX());
        // The name label shows the description of the result the panel was filled with.
        assertEquals(promotion.lastResult.description, text(promotion.nameLabel));

        tap(promotion.downloadButton);
        // Download opens the store page for the same result's package name.
        verify(net).openURI("market://details?id=" + promotion.lastResult.packageName);

        tap(promotion.closeButton);
        settle();
        assertEquals(-540 - promotion.panel.getWidth() / 2 - 100, promotion.getX());
    }

    @Test
    void rankingShowsTheLeaderboardWithTheWonScores() throws Exception {
        tap(panels().startPanel.rankingButton);
        // The spy records the call; the win panel's leaderboard button makes the second call
        // below.
        verify(platform).showLeaderboard();

        startPlaying();
        type("BANANA");
        settle();
        tap(panels().winPanel.leaderboardButton);
        verify(platform, times(2)).showLeaderboard();
        assertEquals(Integer.valueOf(1), platform.bestScores.get("HighScore"));
    }

    @Test
    void rateAsksTheStoreToRateTheGame() throws Exception {
        tap(panels().startPanel.rateButton);
        // Rating goes straight to the platform.
        verify(platform).rateGame();
    }

    @Test
    void soundsPlayWhileSoundIsOnAndMusicFollowsTheSetting() throws Exception {
        Audio audio = mock(Audio.class);
        Sound sound = mock(Sound.class);
        Music music = mock(Music.class);
        // Every newSound returns the same Sound mock and every newMusic the same Music mock, so
        // plays can be counted across all effects.
        when(audio.newSound(any())).thenReturn(sound);
        when(audio.newMusic(any())).thenReturn(music);
        run(() -> {
            Gdx.audio = audio;
            // Made on the render thread so that it loads through the mocked Audio.
            new SoundManager();
        });
        verify(music).setLooping(true);
        verify(music).play();
        // With sound on, the music loops at volume 0.5.
        verify(music).setVolume(0.5f);

        startPlaying();
        tap(panels().playingPanel.getChildren().get(2));
        settle();
        tap(panels().pausePanel.soundButton);
        // Turning sound off sets the music volume to 0.
        verify(music).setVolume(0f);
        tap(panels().pausePanel.resumeButton);
        // Counts all effects played by the taps made since this SoundManager was created.
        verify(sound, times(3)).play();
    }

    @Test
    void textureLoaderFillsThePlaceholderWithTheDownloadedImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 3 by 5 PNG, kept in memory.
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_ARGB), "png", png);
        // Port 0 lets the system choose a free loopback port, read back below to build the
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
            // Made on the render thread, where its texture is created; it starts with a 128 by 128
            // placeholder.
            TextureLoader loader = get(() -> new TextureLoader(address, 128, 128));
            assertEquals(128, loader.texture.getWidth());
            // The download finishes later, so the test waits until the region shows the image's 3
            // by 5 size.
            await(() -> loader.drawable.getRegion().getRegionWidth() == 3);
            assertEquals(5, loader.drawable.getRegion().getRegionHeight());
            // The texture is 4 by 8 while the region keeps the image's 3 by 5.
            assertEquals(4, loader.texture.getWidth());
            assertEquals(8, loader.texture.getHeight());
        } finally {
            // The server stops even when an assertion fails.
            server.stop(0);
        }
    }
}
