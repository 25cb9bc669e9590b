package app.ads;

/**
 * The phone's ad, rating, leaderboard and analytics services, as AdManager calls them.
 */
public interface AdPlatform
{
    boolean isRewardedVideoReady();
    void showRewardedVideo(RewardCallback callback);
    void showInterstitial();
    void logLevelComplete(int level);
    void submitScore(String board, int score);
    void showLeaderboard();
    void rateGame();
}
