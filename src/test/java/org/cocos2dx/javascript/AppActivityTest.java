/*
 * Provides the launch and banner lookup that the ad tests share, and checks what a launch leaves
 * behind: two visible banners in the content layout, one at the top and one two banner heights
 * above the display's bottom, and both fullscreen ads ready.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.cyrirel.gemexcavator.ad.InterstitialAdActivity;
import com.cyrirel.gemexcavator.ad.RewardedAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Launches the manifest's launcher activity, as the device does, and runs the main looper. */
    public static AppActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyrirel.gemexcavator");
        // Fails early if the manifest's launcher is not AppActivity, which every ad test depends
        // on.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // setup runs create, start and resume; idling then delivers the loads posted from
        // onCreate.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The banner that loaded at the given place among the content view's children. */
    public static MaxAdView banner(int index) {
        // getActivityClass returns the activity whose onCreate ran last, so call this only after
        // launch.
        return (MaxAdView) ((ViewGroup) AppActivity.getActivityClass().findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void launchShowsBothBannersAndLoadsBothFullscreenAds() {
        AppActivity activity = launch();

        DisplayMetrics metrics = new DisplayMetrics();
        // The expected margin is measured against the whole display, system bars included.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        FrameLayout.LayoutParams banner2 = (FrameLayout.LayoutParams) banner(0).getLayoutParams();
        FrameLayout.LayoutParams banner3 = (FrameLayout.LayoutParams) banner(1).getLayoutParams();
        // For example, a 1920 px display with 150 px banners gives a top margin of 1620.
        assertEquals(metrics.heightPixels - 2 * banner2.height, banner2.topMargin);
        assertEquals(0, banner3.topMargin);
        assertEquals(View.VISIBLE, banner(0).getVisibility());
        assertEquals(View.VISIBLE, banner(1).getVisibility());

        assertTrue(InterstitialAdActivity.getInstance().IsInterstitialValid());
        assertTrue(RewardedAdActivity.getInstance().IsRewardedValid());
    }
}
