package org.cocos2dx.javascript;

import android.os.Bundle;

import com.cyrirel.gemexcavator.ad.BannersAdActivity_2;
import com.cyrirel.gemexcavator.ad.BannersAdActivity_3;
import com.cyrirel.gemexcavator.ad.InterstitialAdActivity;
import com.cyrirel.gemexcavator.ad.RewardedAdActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. getActivityClass gives the running one, which the engine keeps, and which
 * the ad classes use as their activity; onCreate creates the ads.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity getActivityClass() {
        return (AppActivity) getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
