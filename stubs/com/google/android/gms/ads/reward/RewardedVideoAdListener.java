// Stand-in for the Google Mobile Ads SDK (not served by any registry): just what Util calls.
package com.google.android.gms.ads.reward;

/** Told what happens to a rewarded video ad. */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
