package com.mirilor.erudicion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Parts every level screen shares: the wrong-answer dialog, the rewarded video ad behind the hint
 * and the interstitial ad of every fifth level. Each screen holds its own instance.
 */
public class Util {

    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private RewardedVideoAd rewardedVideoAd; //реклама за подсказку
    private Dialog rewardDialog; //окно, которое показывается после награды

    //загружаем видео рекламу; кнопка подсказки становится доступной, когда реклама загружена
    public void initialize(Activity activity, final Button btnHint) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                btnHint.setEnabled(true);
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewarded(RewardItem reward) {
                rewardDialog.show(); //показываем подсказку только после награды
            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedAd(); //показанная реклама больше не загружена, готовим следующую
            }
        });
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        rewardedVideoAd.loadAd(REWARDED_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    //показываем видео рекламу, если она загружена; окно dialog откроется после награды
    public void DisplayRewardedAd(Activity activity, Dialog dialog) {
        if (rewardedVideoAd.isLoaded()) {
            rewardDialog = dialog;
            rewardedVideoAd.show();
        }
    }

    //загружаем межстраничную рекламу и показываем ее, как только она загрузится
    public void DisplayInterstitialAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    //диалоговое окно "неверно" с кнопкой btn_continue
    public Dialog wrongDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //скрываем заголовок
        dialog.setContentView(R.layout.dialog_wrong); //создаем вид окна
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //прозрачный фон
        dialog.setCancelable(false); //невозможно закрыть диалоговое окно кнопкой "назад"
        return dialog;
    }
}
