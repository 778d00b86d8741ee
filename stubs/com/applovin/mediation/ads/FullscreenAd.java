// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): what its interstitial and
// rewarded ads share. Every load fills; each callback comes on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd();
    private boolean ready = false;

    abstract MaxAdListener listener();

    /** What a shown ad plays between onAdDisplayed and onAdHidden. */
    void play(MaxAd ad) {}

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            listener().onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ready ad until it is closed, or fails to display when none is ready. */
    public void showAd() {
        if (!ready) {
            mainHandler.post(() -> listener().onAdDisplayFailed(ad, new MaxError()));
            return;
        }
        ready = false;
        mainHandler.post(() -> {
            listener().onAdDisplayed(ad);
            play(ad);
            listener().onAdHidden(ad);
        });
    }
}
