package app.screen;

import app.puzzle.CollectionScreen;
import app.puzzle.FadeScreen;
import app.puzzle.MoreAppScreen;
import app.puzzle.PauseScreen;
import app.puzzle.PuzzleScreen;
import app.puzzle.QuitDialog;
import app.puzzle.ResultScreen;
import app.puzzle.ResultScreen2;
import app.puzzle.StartScreen;
import app.puzzle.VideoRewardScreen;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Holds exactly one instance of every panel. GameScreen.state decides which panel receives back
 * handling.
 */
public class GameStage extends Group
{
    public PuzzleScreen playingPanel;
    public ResultScreen2 gameLayer;
    public StartScreen startPanel;
    public FadeScreen infoPanel;
    public PauseScreen pausePanel;
    public QuitDialog quitPanel;
    public MoreAppScreen moreAppPanel;
    public CollectionScreen collectionPanel;
    public ResultScreen victoryPanel;
    public VideoRewardScreen videoRewardPanel;

    public GameStage() {
        // Every panel is constructed before any is added, and the add order differs from the
        // construction order: playingPanel goes in first.
        startPanel = new StartScreen();
        playingPanel = new PuzzleScreen();
        gameLayer = new ResultScreen2();
        infoPanel = new FadeScreen();
        pausePanel = new PauseScreen();
        quitPanel = new QuitDialog();
        moreAppPanel = new MoreAppScreen();
        collectionPanel = new CollectionScreen();
        victoryPanel = new ResultScreen();
        videoRewardPanel = new VideoRewardScreen();

        // add them as children of this group
        addActor(playingPanel);
        addActor(startPanel);
        addActor(infoPanel);
        addActor(gameLayer);
        addActor(pausePanel);
        addActor(quitPanel);
        addActor(moreAppPanel);
        addActor(collectionPanel);
        addActor(victoryPanel);
        addActor(videoRewardPanel);
    }

    // back key
    public void refreshActivePanel() {
        // There is no WinUI case and no default, so back does nothing while the victory panel is
        // showing.
        GameScreen.ScreenState state = GameScreen.instance.state;
        switch (state)
        {
            // Each case calls the one action that leaves that state; adding a ScreenState value
            // needs a matching case here.
            case PauseUI:
                pausePanel.resumeGame();
            break;
            case PlayingUI:
                playingPanel.togglePauseOrPanel();
            break;
            case QuitUI:
                quitPanel.returnToStart();
            break;
            case StartUI:
                startPanel.openQuitDialog();
            break;
            case MoreAppUI:
                moreAppPanel.goToStart();
            break;
            case CollectionUI:
                collectionPanel.handleBack();
            break;
            case VideoRewardUI:
                videoRewardPanel.closeRewardPrompt();
            break;
        }
    }

    // get
    public FadeScreen getInfoPanel() {
        return infoPanel;
    }
    public PauseScreen getPausePanel() {
        return pausePanel;
    }
    public PuzzleScreen getPlayingPanel() {
        return playingPanel;
    }
    public QuitDialog getQuitPanel() {
        return quitPanel;
    }
    public StartScreen getStartPanel() {
        return startPanel;
    }
    public ResultScreen2 getGameLayer() {
        return gameLayer;
    }
}
