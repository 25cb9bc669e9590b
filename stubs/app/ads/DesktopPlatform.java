package app.ads;

import c.b.a.i_2;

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
        i_2.a.b("Platform", "rewarded video watched to the end");
        i_2.a.o(new Runnable() {
            public void run() {
                callback.onResult(true);
            }
        });
    }

    public void showInterstitial() {
        i_2.a.b("Platform", "interstitial shown");
    }

    public void logLevelComplete(int level) {
        i_2.a.b("Platform", "level " + level + " complete");
    }

    public void submitScore(String board, int score) {
        Integer best = bestScores.get(board);
        if (best == null || score > best)
            bestScores.put(board, score);
        i_2.a.b("Platform", "score " + score + " submitted to " + board);
    }

    public void showLeaderboard() {
        i_2.a.b("Platform", "leaderboard " + bestScores);
    }

    public void rateGame() {
        i_2.a.b("Platform", "store rating page opened");
    }
}
