// Stand-in for the Google Mobile Ads SDK (not served by any registry): just what Util calls.
package com.google.android.gms.ads.reward;

/** The reward a rewarded video ad gives. */
public interface RewardItem {
}
