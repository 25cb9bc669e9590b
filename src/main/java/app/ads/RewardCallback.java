package app.ads;

/**
 * Told whether the rewarded video was watched to the end.
 */
public interface RewardCallback
{
    void onResult(boolean watched);
}
