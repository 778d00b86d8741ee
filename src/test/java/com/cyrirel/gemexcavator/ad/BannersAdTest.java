/*
 * Launches the app, then runs one shared helper against each banner that hides it, shows it, fails
 * a load and fails a display, checking the view's visibility after each step.
 */
package com.cyrirel.gemexcavator.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both banners follow the same rules, each through its own class. */
@RunWith(RobolectricTestRunner.class)
public class BannersAdTest {

    @Test
    public void banner2HidesAndShowsAgain() {
        AppActivityTest.launch();
        BannersAdActivity_2 banner = BannersAdActivity_2.getInstance();
        // Child 0 of the content layout is paired with BannersAdActivity_2, and the same instance
        // is the listener whose callbacks are fired.
        hidesAndShowsAgain(AppActivityTest.banner(0), banner::HideBanner, banner::ShowBanner, banner);
    }

    @Test
    public void banner3HidesAndShowsAgain() {
        AppActivityTest.launch();
        BannersAdActivity_3 banner = BannersAdActivity_3.getInstance();
        hidesAndShowsAgain(AppActivityTest.banner(1), banner::HideBanner, banner::ShowBanner, banner);
    }

    private void hidesAndShowsAgain(MaxAdView view, Runnable hide, Runnable show, MaxAdViewAdListener banner) {
        ViewGroup content = (ViewGroup) view.getParent();
        hide.run();
        assertEquals(View.GONE, view.getVisibility());
        show.run();
        assertEquals(View.VISIBLE, view.getVisibility());
        // Showing again reuses the existing view, so the layout still holds just the two banners
        // added at launch.
        assertEquals(2, content.getChildCount());

        // A failed load hides the banner until the reload loads it.
        banner.onAdLoadFailed("unit", null);
        assertEquals(View.GONE, view.getVisibility());
        // Idling runs only tasks due now, so the view turns visible from a reload posted without
        // delay, not from the 30 s auto refresh.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getVisibility());

        // A display failure also hides the banner, with no idle needed to see it.
        banner.onAdDisplayFailed(null, null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
