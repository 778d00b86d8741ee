/*
 * Checks how the interstitial and rewarded classes report to the game and reload. It calls their
 * public methods and listener callbacks directly, then runs the paused main looper to deliver
 * posted work. It reads the results from the log: the bridge's evalString lines show what the game
 * was told, and each class's own tag shows its loads and retries.
 */
package com.cyrirel.gemexcavator.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The interstitial and the rewarded ad follow the same rules, each through its own class. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdTest {

    @Before
    public void launch() {
        // Each test starts after launch has loaded both fullscreen ads, so one of each is ready.
        AppActivityTest.launch();
    }

    @Test
    public void interstitialRequestTellsTheGameOnceAndLoadsTheNext() {
        InterstitialAdActivity ad = InterstitialAdActivity.getInstance();
        requestTellsTheGameOnceAndLoadsTheNext(() -> ad.RequestAdInterstitial("inter"), ad::IsInterstitialValid,
                "AdInterstitialSuccess");
    }

    @Test
    public void rewardedRequestTellsTheGameOnceAndLoadsTheNext() {
        RewardedAdActivity ad = RewardedAdActivity.getInstance();
        requestTellsTheGameOnceAndLoadsTheNext(() -> ad.RequestAdRewarded("rewarded"), ad::IsRewardedValid,
                "AdRewardedSuccess");
    }

    @Test
    public void rewardedClosedBeforeTheRewardTellsTheGameFailure() {
        RewardedAdActivity ad = RewardedAdActivity.getInstance();
        ad.onAdDisplayed(null);
        ad.onAdHidden(null);
        // onAdHidden with no onUserRewarded since onAdDisplayed must report failure, delivered
        // only once the posted task runs.
        idle(Duration.ZERO);
        assertEquals(List.of("evalString: AndroidAdHelper.AdRewardedFailure()"), told());
    }

    @Test
    public void interstitialFailuresTellTheGameAndReload() {
        failuresTellTheGameAndReload(InterstitialAdActivity.getInstance(), "MaxAD Inter", "AdInterstitialFailure");
    }

    @Test
    public void rewardedFailuresTellTheGameAndReload() {
        failuresTellTheGameAndReload(RewardedAdActivity.getInstance(), "MaxAD Rewarded", "AdRewardedFailure");
    }

    private void requestTellsTheGameOnceAndLoadsTheNext(Runnable request, BooleanSupplier valid, String success) {
        request.run();
        // The ad is showing: nothing is ready, so this request shows nothing and tells nothing.
        request.run();
        // Nothing is told yet because the report runs in a posted task.
        assertEquals(List.of(), told());
        idle(Duration.ZERO);
        // Exactly one message shows the second request added nothing.
        assertEquals(List.of("evalString: AndroidAdHelper." + success + "()"), told());
        // Closing the ad started a new load whose onAdLoaded ran in the same idle, so an ad is
        // ready again.
        assertTrue(valid.getAsBoolean());
    }

    private void failuresTellTheGameAndReload(MaxAdListener ad, String tag, String failure) {
        int loads = count(tag, "onAdLoaded");
        ad.onAdDisplayFailed(null, null);
        idle(Duration.ZERO);
        assertEquals(List.of("evalString: AndroidAdHelper." + failure + "()"), told());
        // The reload after a display failure is immediate, so its onAdLoaded runs within the
        // zero-length idle.
        assertEquals(loads + 1, count(tag, "onAdLoaded"));

        // Two load failures in a row: the first retries after 2 s, the second after 4 s.
        ad.onAdLoadFailed("unit", null);
        ad.onAdLoadFailed("unit", null);
        // Both failures happen at the same moment, so their retries fall due at 2000 and 4000 ms;
        // each check advances another 2000.
        retriesAfter(tag, 2000);
        retriesAfter(tag, 2000);
        // The retries loaded an ad, so the next failure waits 2 s again.
        ad.onAdLoadFailed("unit", null);
        retriesAfter(tag, 2000);
    }

    /** Checks that one more delayed reload runs after exactly the given time, and none before. */
    private void retriesAfter(String tag, long millis) {
        int retries = count(tag, "run:");
        // One millisecond short must run no retry and the last millisecond exactly one, so two
        // retries due together would fail.
        idle(Duration.ofMillis(millis - 1));
        assertEquals(retries, count(tag, "run:"));
        idle(Duration.ofMillis(1));
        assertEquals(retries + 1, count(tag, "run:"));
    }

    private static void idle(Duration duration) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due,
        // including ones posted meanwhile; ZERO runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static List<String> told() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    private static int count(String tag, String prefix) {
        // Counts this tag's messages starting with the prefix, such as run: for each delayed
        // reload.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(prefix)).count();
    }
}
