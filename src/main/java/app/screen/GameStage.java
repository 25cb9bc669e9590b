/*
 * Holds one instance of each panel the game shows and routes the back key to the active one. All
 * panels are created in the constructor and added as children, and handleBack reads
 * GameScreen.instance.state to choose which panel method to call.
 */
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

public class GameStage extends Group
{
    public PuzzleScreen playingPanel;
    public ResultScreen2 winPanel;
    public StartScreen startPanel;
    public FadeScreen fadePanel;
    public PauseScreen pausePanel;
    public QuitDialog quitPanel;
    public MoreAppScreen moreAppPanel;
    public CollectionScreen collectionPanel;
    public ResultScreen promotionPanel;
    public VideoRewardScreen videoRewardPanel;

    /**
     * Panels are constructed in a different order from the one in which they are added, so
     * construction order does not set drawing order.
     */
    public GameStage() {
        startPanel = new StartScreen();
        playingPanel = new PuzzleScreen();
        winPanel = new ResultScreen2();
        fadePanel = new FadeScreen();
        pausePanel = new PauseScreen();
        quitPanel = new QuitDialog();
        moreAppPanel = new MoreAppScreen();
        collectionPanel = new CollectionScreen();
        promotionPanel = new ResultScreen();
        videoRewardPanel = new VideoRewardScreen();

        // add them as children of this group
        addActor(playingPanel);
        addActor(startPanel);
        addActor(fadePanel);
        addActor(winPanel);
        addActor(pausePanel);
        addActor(quitPanel);
        addActor(moreAppPanel);
        addActor(collectionPanel);
        addActor(promotionPanel);
        addActor(videoRewardPanel);
    }

    // back key
    public void handleBack() {
        // There is no WinUI case and no default, so back does nothing while the win panel is
        // showing.
        GameScreen.ScreenState state = GameScreen.instance.state;
        // Each case calls the method that leaves that state; for example, back while playing calls
        // togglePauseOrPanel, and back on the start screen opens the quit dialog.
        switch (state)
        {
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
    public FadeScreen getFadePanel() {
        return fadePanel;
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
    public ResultScreen2 getWinPanel() {
        return winPanel;
    }
}
