// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): a banner view. Every load
// fills and calls onAdLoaded on the main looper; auto refresh loads again every 30 s.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    private static final long REFRESH_MILLIS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::loadAd;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads take no parameters. */
    public void setExtraParameter(String key, String value) {}

    public void loadAd() {
        mainHandler.post(() -> listener.onAdLoaded(new MaxAd()));
    }

    public void startAutoRefresh() {
        stopAutoRefresh();
        mainHandler.postDelayed(refresh, REFRESH_MILLIS);
    }

    public void stopAutoRefresh() {
        mainHandler.removeCallbacks(refresh);
    }
}
