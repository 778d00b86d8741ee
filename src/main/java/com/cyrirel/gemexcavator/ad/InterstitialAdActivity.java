/*
 * Drives one AppLovin MAX interstitial through a shared instance from getInstance and reports to
 * AndroidAdHelper, on the Cocos GL thread, how each showing ends. createInterstitialAd creates the
 * ad and starts the first load, and RequestAdInterstitial shows it only when isReady is true. When
 * the ad closes, onAdHidden sends AdInterstitialSuccess; when it fails to display,
 * AdInterstitialFailure is sent. Both paths start the next load right away. Load failures retry
 * after a growing delay set by retryAttempt, which each successful load resets to zero.
 */
package com.cyrirel.gemexcavator.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class InterstitialAdActivity extends Activity implements MaxAdListener {

    private static final String TAG = "MaxAD Inter";

    private static InterstitialAdActivity sharedSingleton;

    private MaxInterstitialAd interstitialAd = null;
    /**
     * True from showAd until the ad hides or fails to display.
     */
    private boolean isPlayingAdInterstitial = false;
    /**
     * Counts load failures since the last successful load and sets the retry delay.
     */
    private int retryAttempt;

    public static InterstitialAdActivity getInstance() {
        /**  Get the Singleton   */
        if (sharedSingleton==null){
            sharedSingleton = new InterstitialAdActivity();
        }
        return sharedSingleton;
    }

    private void hideAd()
    {
        isPlayingAdInterstitial = false;

        // 广告隐藏完成，加载新广告
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                Log.d(TAG, "广告展示完成，回调上层接口");
                AndroidAdHelper.getInstance().AdInterstitialSuccess();
            }
        });
        Log.d(TAG, "广告展示完成，加载新广告");
        interstitialAd.loadAd();
    }

    private void showAdFailed()
    {
        isPlayingAdInterstitial = false;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                Log.d(TAG, "广告展示失败，回调上层接口");
                AndroidAdHelper.getInstance().AdInterstitialFailure();
            }
        });
        Log.d(TAG, "广告展示失败， 加载新广告");
        interstitialAd.loadAd();
    }

    public boolean IsInterstitialValid()
    {
        if (interstitialAd==null)
        {
            return false;
        }

        Log.d(TAG, "JAVA  IsInterstitialValid: 广告是否准备好了" + interstitialAd.isReady());
        // Asking whether an ad is ready also starts a load when none is ready. loadAd works
        // asynchronously, so the check below usually still returns false on this call.
        if (!interstitialAd.isReady())
        {
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            interstitialAd.loadAd();
        }

        return interstitialAd.isReady();
    }

    public void OnApplicationResume()
    {
        Log.d(TAG, "OnApplicationResume: 切回前台");
    }

    public void RequestAdInterstitial(String advertId)
    {
        Log.d(TAG, "RequestAdInterstitial: 请求广告，广告准备好了吗？" + interstitialAd.isReady());
        // With no ready ad, nothing is shown and AndroidAdHelper gets no callback. advertId is not
        // read.
        if (interstitialAd.isReady())
        {
            isPlayingAdInterstitial = true;
            interstitialAd.showAd();
        }
    }

    public void createInterstitialAd()
    {
        // Create the ad
        interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", AppActivity.getActivityClass() );
        interstitialAd.setListener( this );

        interstitialAd.loadAd();
    }

    //region AppLovin MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.d(TAG, "onAdLoaded: 广告加载成功");
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        Log.d(TAG, "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        Log.d(TAG, "onAdClicked: 点击广告");
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        Log.d(TAG, "onAdHidden: 广告隐藏完成");
        hideAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        Log.d(TAG, "onAdLoadFailed: 广告加载失败 retry to load ad: " + retryAttempt);

        retryAttempt ++;
        // The first failure waits 2 s, the third 8 s, and the sixth and every later one 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // new Handler() binds to the looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Interstitial ad failed to display.
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 ");
        // Sends AdInterstitialFailure and starts a fresh load.
        showAdFailed();
    }
    //endregion
}
