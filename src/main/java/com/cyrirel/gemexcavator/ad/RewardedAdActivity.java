/*
 * Drives one AppLovin MAX rewarded ad through a shared instance from getInstance and tells
 * AndroidAdHelper, on the Cocos GL thread, whether the player earned the reward. createRewardedAd
 * must run before RequestAdRewarded, which shows the ad only when isReady is true. While the ad is
 * up, onUserRewarded sets isUserRewarded. When the ad closes, hideAd reads and clears that flag,
 * so a close without the reward reports AdRewardedFailure. A display failure also reports failure,
 * and both endings start the next load at once. Load failures retry after a growing delay counted
 * by retryAttempt, which each successful load resets.
 */
package com.cyrirel.gemexcavator.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class RewardedAdActivity extends Activity implements MaxRewardedAdListener {

    private static final String TAG = "MaxAD Rewarded";


    private static RewardedAdActivity sharedSingleton;

    private MaxRewardedAd rewardedAd = null;

    /**
     * True from showAd until the ad hides or fails to display.
     */
    private boolean isPlayingAdRewarded = false;
    /**
     * Set by onUserRewarded and cleared in hideAd, so a reward from one showing never carries into
     * the next.
     */
    private boolean isUserRewarded = false;
    /**
     * Counts load failures since the last successful load and sets the retry delay.
     */
    private int retryAttempt;

    public static RewardedAdActivity getInstance() {
        /**  Get the Singleton   */
        if (sharedSingleton==null){
            sharedSingleton = new RewardedAdActivity();
        }
        return sharedSingleton;
    }

    /**
     * Called when the ad closes. The success callback, or the failure callback when the user was
     * not rewarded, is posted to the Cocos GL thread. The next ad starts loading right away,
     * without waiting for that callback to run.
     */
    private void hideAd()
    {
        isPlayingAdRewarded = false;
        // Copied to a final local because the Runnable runs later on the GL thread, after the next
        // line clears the field; reading the field there would give false.
        final boolean rewarded = isUserRewarded;
        isUserRewarded = false;

        // 广告隐藏完成，加载新广告
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                Log.d(TAG, "广告展示完成，回调上层接口");
                // A player who watches until the reward and then closes the ad gets
                // AdRewardedSuccess. Closing before onUserRewarded fires gives AdRewardedFailure.
                if (rewarded) {
                    AndroidAdHelper.getInstance().AdRewardedSuccess();
                } else {
                    AndroidAdHelper.getInstance().AdRewardedFailure();
                }
            }
        });
        Log.d(TAG, "广告展示完成，加载新广告");
        rewardedAd.loadAd();
    }

    private void showAdFailed()
    {
        isPlayingAdRewarded = false;

        // Queued on the GL thread like the one in hideAd; the reload below does not wait for it.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                Log.d(TAG, "广告展示失败，回调上层接口");
                AndroidAdHelper.getInstance().AdRewardedFailure();
            }
        });
        Log.d(TAG, "广告展示失败， 加载新广告");
        rewardedAd.loadAd();
    }

    public boolean IsRewardedValid()
    {
        if (rewardedAd==null)
        {
            return false;
        }

        Log.d(TAG, "IsRewardedValid: 广告是否准备好了" + rewardedAd.isReady());
        // If no ad is ready, the query also starts a load. That load finishes asynchronously, so
        // this call's result is usually still false.
        if (!rewardedAd.isReady())
        {
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            rewardedAd.loadAd();
        }

        return rewardedAd.isReady();
    }

    public void OnApplicationResume()
    {
        Log.d(TAG, "OnApplicationResume: 切回前台");
    }

    public void RequestAdRewarded(String advertId)
    {
        Log.d(TAG, "RequestAdRewarded: 请求广告，广告准备好了吗？" + rewardedAd.isReady());
        // Without a ready ad, the call returns with no callback to AndroidAdHelper. advertId is
        // not read.
        if (rewardedAd.isReady())
        {
            isPlayingAdRewarded = true;
            rewardedAd.showAd();
        }
    }


    public void createRewardedAd()
    {
        // Retrieve the rewarded ad.
        rewardedAd = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", AppActivity.getActivityClass() );
        rewardedAd.setListener( this );

        // Load the first rewarded ad
        rewardedAd.loadAd();
    }

    //region MaxAdListener
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.d(TAG, "onAdLoaded: 广告加载成功");
        // Resetting here means the next run of failures starts again from the shortest delay.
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
    public void onRewardedVideoStarted(final MaxAd ad)
    {
        Log.d(TAG, "onRewardedVideoStarted: 激励广告开始");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad)
    {
        Log.d(TAG, "onRewardedVideoCompleted: 激励广告完成");
    }

    /**
     * Marks the shown ad as earned, so that onAdHidden sends AdRewardedSuccess.
     */
    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward)
    {
        Log.d(TAG, "onUserRewarded: 激励广告！！！");
        isUserRewarded = true;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Rewarded ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        Log.d(TAG, "onAdLoadFailed: 广告加载失败 retry to load ad: " + retryAttempt);

        retryAttempt ++;
        // The delay doubles with each failure and stops at 64 s: 2 s after the first, 16 s after
        // the fourth, and 64 s from the sixth on.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // new Handler() uses the looper of the thread delivering this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                rewardedAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Rewarded ad failed to display.
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 ");
        // Reports AdRewardedFailure through showAdFailed and starts a fresh load.
        showAdFailed();
    }
    //endregion
}
