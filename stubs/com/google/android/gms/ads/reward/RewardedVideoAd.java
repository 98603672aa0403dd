// Stand-in for the Google Mobile Ads SDK (not served by any registry): just what Util calls.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A video ad that rewards the player who watches it; see MobileAds.getRewardedVideoAdInstance. */
public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
