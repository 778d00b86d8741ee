/*
 * Shows a second AppLovin MAX banner, full width, at the top left of the game activity's content
 * layout, through a shared instance from getInstance. createBannerAd must run first to build
 * adView, size it to the adaptive banner height and start a load. The first successful load
 * attaches the view through onAdLoaded and ShowBanner. After that, ShowBanner and HideBanner
 * switch visibility and auto-refresh. A load failure reloads at once and hides the view; a display
 * failure only hides it.
 */
package com.cyrirel.gemexcavator.ad;

import android.app.Activity;
import android.graphics.Color;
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

public class BannersAdActivity_3 extends Activity implements MaxAdViewAdListener {

    private static final String TAG = "MaxAD Banner3";

    private static BannersAdActivity_3 sharedSingleton;

    private MaxAdView adView;
    /**
     * Set once the view is in the content layout, so ShowBanner never adds it a second time, which
     * would throw because the view already has a parent.
     */
    private Boolean isAdded = false;

    public static BannersAdActivity_3 getInstance() {
        /**  Get the Singleton   */
        if (sharedSingleton==null){
            sharedSingleton = new BannersAdActivity_3();
        }
        return sharedSingleton;
    }

    public void HideBanner()
    {
        Log.d(TAG, "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);
        // Stops fetching new ads while the banner is hidden; ShowBanner restarts auto-refresh.
        adView.stopAutoRefresh();
    }

    public boolean IsBannersValid()
    {
        Log.d(TAG, "IsBannersValid: TRUE");
        // Returns true whatever the load state.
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
        adView = new MaxAdView( "YOUR_BANNER_3_AD_UNIT_ID", AppActivity.getActivityClass() );
        adView.setListener(this);
        // A new view has no parent yet, also when the activity is created again.
        isAdded = false;

        // Only the height is adaptive; the width comes from MATCH_PARENT, the parent's full width.
        int heightDp   = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();

        int heightPx   = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);

        // With no gravity or margin set, the banner is placed at the top left of its parent.
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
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
        // Runs after every successful load, so a reload started in onAdLoadFailed can show the
        // banner even after HideBanner.
        ShowBanner();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.d(TAG, "onAdLoadFailed: banner加载失败");
        // Retries at once with no delay, unlike the growing delays in the interstitial and
        // rewarded classes.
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
        // The view is hidden, but no new load is started here.
        HideBanner();
    }

    @Override
    public void onAdHidden(final MaxAd ad) {}

    //endregion
}
