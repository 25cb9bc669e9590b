package app.ads;

/**
 * The game's one door to the phone's ad, rating, leaderboard and analytics services. Every call
 * hands on to platform, which the start sets.
 */
public class AdManager
{
    public static AdPlatform platform;

    public static boolean isRewardedVideoReady() {
        return platform.isRewardedVideoReady();
    }
    public static void showInterstitial() {
        platform.showInterstitial();
    }
    public static void logLevelComplete(int level) {
        platform.logLevelComplete(level);
    }
    public static void submitScore(String board, int score) {
        platform.submitScore(board, score);
    }
    public static void showLeaderboard() {
        platform.showLeaderboard();
    }
    public static void rateGame() {
        platform.rateGame();
    }
}
