package org.cocos2dx.javascript;

import android.os.Bundle;

import com.cyrirel.gemexcavator.ad.BannersAdActivity_2;
import com.cyrirel.gemexcavator.ad.BannersAdActivity_3;
import com.cyrirel.gemexcavator.ad.InterstitialAdActivity;
import com.cyrirel.gemexcavator.ad.RewardedAdActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It keeps itself for getActivityClass, which the ad classes use as their
 * activity, and creates the ads.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity sharedSingleton;

    public static AppActivity getActivityClass() {
        return sharedSingleton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedSingleton = this;

        InterstitialAdActivity.getInstance().createInterstitialAd();
        RewardedAdActivity.getInstance().createRewardedAd();
        BannersAdActivity_2.getInstance().createBannerAd();
        BannersAdActivity_3.getInstance().createBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialAdActivity.getInstance().OnApplicationResume();
        RewardedAdActivity.getInstance().OnApplicationResume();
    }
}
