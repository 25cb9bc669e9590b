package app.ads;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone's ad, rating, leaderboard and analytics services, which are not rebuilt
 * here. Each call writes what it did to the log. The rewarded video is always ready and always
 * watched to the end; the leaderboard keeps the best score submitted on each board.
 */
public class DesktopPlatform implements AdPlatform
{
    public Map<String, Integer> bestScores = new HashMap<String, Integer>();

    public boolean isRewardedVideoReady() {
        return true;
    }

    public void showRewardedVideo(final RewardCallback callback) {
        Gdx.app.log("Platform", "rewarded video watched to the end");
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                callback.onResult(true);
            }
        });
    }

    public void showInterstitial() {
        Gdx.app.log("Platform", "interstitial shown");
    }

    public void logLevelComplete(int level) {
        Gdx.app.log("Platform", "level " + level + " complete");
    }

    public void submitScore(String board, int score) {
        Integer best = bestScores.get(board);
        if (best == null || score > best)
            bestScores.put(board, score);
        Gdx.app.log("Platform", "score " + score + " submitted to " + board);
    }

    public void showLeaderboard() {
        Gdx.app.log("Platform", "leaderboard " + bestScores);
    }

    public void rateGame() {
        Gdx.app.log("Platform", "store rating page opened");
    }
}
