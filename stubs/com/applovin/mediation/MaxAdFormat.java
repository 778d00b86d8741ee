// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an ad format and the size of
// its adaptive ad, in dp, as wide as the display.
package com.applovin.mediation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    public Size getAdaptiveSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size((int) (metrics.widthPixels / metrics.density), heightDp);
    }
}
