/*
 * Shows one AppLovin MAX banner across the full screen width, near the bottom of the game's
 * screen, through a shared instance handed out by getInstance. createBannerAd must run before
 * ShowBanner or HideBanner, because it builds adView and starts the first load. The view is added
 * to the game activity's content layout only when a load succeeds, since onAdLoaded calls
 * ShowBanner. From then on ShowBanner and HideBanner switch visibility and auto-refresh together.
 * A load failure starts a new load at once and hides the view, while a display failure only hides
 * it.
 */
package com.cyrirel.gemexcavator.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class BannersAdActivity_2 extends Activity implements MaxAdViewAdListener {

    private static final String TAG = "MaxAD Banner2";

    /**
     * Created on the first getInstance call and never reset. createBannerAd registers this same
     * object as the banner listener, so the callbacks below run on it.
     */
    private static BannersAdActivity_2 sharedSingleton;

    private MaxAdView adView;
    /**
     * Keeps ShowBanner from adding adView twice; adding a view that already has a parent throws
     * IllegalStateException.
     */
    private Boolean isAdded = false;

    public static BannersAdActivity_2 getInstance() {
        /**  Get the Singleton   */
        if (sharedSingleton==null){
            sharedSingleton = new BannersAdActivity_2();
        }
        return sharedSingleton;
    }

    public void HideBanner()
    {
        Log.d(TAG, "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);
        // A hidden banner stops fetching new ads until ShowBanner starts auto-refresh again.
        adView.stopAutoRefresh();
    }

    public boolean IsBannersValid()
    {
        Log.d(TAG, "IsBannersValid: TRUE");
        // Returns true whether or not any ad has loaded.
        return true;
    }

    public void ShowBanner()
    {
        Log.d(TAG, "ShowBanner: 展示banner");
        if (!isAdded) {
            isAdded = true;
            ViewGroup content = AppActivity.getActivityClass().findViewById(android.R.id.content);
            content.addView(adView);
        }
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    public void createBannerAd()
    {
        // initialize banner ad.
        adView = new MaxAdView( "YOUR_BANNER_2_AD_UNIT_ID", AppActivity.getActivityClass() );
        adView.setListener(this);
        // A new view has no parent yet, also when the activity is created again.
        isAdded = false;

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the margin below is measured from the
        // physical bottom edge of the display.
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics( metrics );

        int screenHeight = metrics.heightPixels;

        // This is the adaptive banner height in dp for this activity's width; the next line
        // converts it to pixels.
        int heightDp   = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();

        int heightPx   = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);

        // Full-width banner placed two banner heights above the bottom of the screen
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
        // For example, screenHeight 2400 and heightPx 150 give a top margin of 2100. That leaves
        // one banner height of free space below the banner.
        params.topMargin = screenHeight - heightPx * 2;
        adView.setLayoutParams( params );

        adView.setExtraParameter("adaptive_banner", "true");
        adView.setBackgroundColor( Color.WHITE );

        adView.loadAd();
    }

    //region AppLovin Banner Ad Listener

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.d(TAG, "onAdLoaded: banner加载成功");
        // Every successful load calls ShowBanner, including the load started in onAdLoadFailed.
        ShowBanner();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.d(TAG, "onAdLoadFailed: banner加载失败");
        // The new load is requested before the view is hidden; if it succeeds, onAdLoaded shows
        // the banner again.
        adView.loadAd();
        HideBanner();
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        Log.d(TAG, "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {}

    @Override
    public void onAdCollapsed(final MaxAd ad) {}

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.d(TAG, "onAdDisplayFailed: banner展示失败");
        HideBanner();
    }

    @Override
    public void onAdHidden(final MaxAd ad) {}

    //endregion
}
