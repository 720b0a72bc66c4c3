/*
 * Launches AppActivity under Robolectric with the stub SDKs, then calls MySDKManager's public
 * static methods by reflection, as the JS bridge would. Payouts are counted from the log the stub
 * bridge writes for each evalString. Manager singletons and stub flags are static and stay between
 * tests, so newProcess clears them before each test runs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.anythink.core.b.k;
import com.mintegral.msdk.out.MTGRewardVideoHandler;

import org.cocos2dx.javascript.sdk.MyPermissionManager;
import org.cocos2dx.javascript.sdk.MySDKManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Each job of the app, from the launch of AppActivity, with the JS entry points called by name as
 * the Cocos bridge calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These four permissions are expected in the request, in this order; tests grant a prefix or
     * all of them.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * The toast text that MySDKManager is expected to show when a Mintegral video is closed before
     * it ends.
     */
    private static final String EARLY_CLOSE_TOAST = "没有观看完成无法获取奖励";

    private AppActivity activity;

    /** Robolectric keeps static fields from test to test; a new process starts without them. */
    @Before
    public void newProcess() throws Exception {
        // Clears each manager's static "self" field by reflection. If a manager renames that
        // field, getDeclaredField throws and every test fails in setup.
        for (Class<?> manager : new Class<?>[]{MyPermissionManager.class, MySDKManager.class}) {
            Field self = manager.getDeclaredField("self");
            self.setAccessible(true);
            self.set(null, null);
        }
        // The flag is static in the stub, so one early-close test would otherwise make the later
        // Mintegral views close early too.
        MTGRewardVideoHandler.viewerClosesEarly = false;
    }

    /**
     * Permissions are granted before the activity is built, because setup() runs onCreate and the
     * permission check happens there.
     */
    private void launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * getMethod finds only public methods, and invoke(null) needs a static one. Idling the main
     * looper runs what the stub runOnGLThread posted, so the payout is logged before the test
     * asserts.
     */
    private void callFromJs(String method) throws Exception {
        MySDKManager.class.getMethod(method).invoke(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only this exact script counts as a payout, so changing its text in MySDKManager makes every
     * count 0.
     */
    private long payouts() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .filter(log -> log.msg.equals("evalString: RewardVideoPlayComplete.onComplete()")).count();
    }

    @Test
    public void startHandsTheActivityToBothManagers() {
        launch();
        // With nothing granted, request code 0 is expected. The five ready placements show the SDK
        // preloaded at start, and nothing pays until JS calls.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(5, k.readyPlacements.size());
        assertEquals(0, payouts());
    }

    @Test
    public void permissionsAreRequestedTogetherWhenAnyIsDenied() {
        // Grants the first three permissions, so READ_EXTERNAL_STORAGE stays denied, yet the
        // request still asks for all four.
        launch(Arrays.copyOf(PERMISSIONS, 3));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertFalse(MyPermissionManager.getInstance().hasAllPermission);
    }

    @Test
    public void allPermissionsGrantedMakesNoRequest() {
        launch(PERMISSIONS);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(MyPermissionManager.getInstance().hasAllPermission);
    }

    @Test
    public void sdkStartSetsConsentAndPreloadsAllButSuShi() {
        launch(PERMISSIONS);
        // The stub returns 2 when no consent is stored, so 0 shows that MySDKManager stored level
        // 0 at start.
        assertEquals(0, k.a(activity));
        assertTrue(k.debug);
        // The SuShi placement is missing from this set until its first call, as checked at the end
        // of the SuShi test.
        assertEquals(new HashSet<>(Arrays.asList("b5fd72d561a7ef", "b5fd72c284efd8", "b5fd821ee05c85",
                "b602f7aae627a4", "b60b86f4aea886")), k.readyPlacements);
        // Mintegral finds no ad ready at start: it loads one and shows nothing.
        assertTrue(ShadowLog.getLogsForTag(MySDKManager.TAG).stream()
                .anyMatch(log -> log.msg.equals("loadRewardVideoAD: 广告加载")));
        assertEquals(0, payouts());
    }

    @Test
    public void mintegralPaysOutACompletedViewAndReloadsOnClose() throws Exception {
        launch(PERMISSIONS);
        // The start already loaded a Mintegral ad, so the first call pays 1. The close reloads it,
        // so the second call pays 2.
        callFromJs("toLoadRewardVideo");
        assertEquals(1, payouts());
        callFromJs("toLoadRewardVideo");
        assertEquals(2, payouts());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void mintegralEarlyCloseShowsToastAndPaysNothing() throws Exception {
        launch(PERMISSIONS);
        MTGRewardVideoHandler.viewerClosesEarly = true;
        // With early close, the stub skips onVideoComplete and calls onAdClose with isCompleteView
        // false.
        callFromJs("toLoadRewardVideo");
        assertEquals(EARLY_CLOSE_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(0, payouts());
    }

    @Test
    public void preloadedTopOnPlacementsPayOutOnTheirFirstCall() throws Exception {
        launch(PERMISSIONS);
        String[] calls = {"toLoadTopOnIronSourceRewardVideoAD", "toLoadTopOnApplovinRewardVideoAD",
                "toLoadTopOnUnityRewardVideoAD", "toLoadTopDiamondRewardVideoAD", "toLoadTopWatrtRewardVideoAD"};
        // Each preloaded placement pays on its first call, so the count climbs from 1 to 5. The
        // message names the call that broke the count.
        for (int i = 0; i < calls.length; i++) {
            callFromJs(calls[i]);
            assertEquals(calls[i], i + 1, payouts());
        }
    }

    @Test
    public void suShiLoadsFirstThenPaysOutAndReloadsOnClose() throws Exception {
        launch(PERMISSIONS);
        // This placement is not preloaded: the first call only loads it (0 payouts), and the
        // second shows it (1 payout).
        callFromJs("toLoadTopSuShiRewardVideoAD");
        assertEquals(0, payouts());
        callFromJs("toLoadTopSuShiRewardVideoAD");
        assertEquals(1, payouts());
        assertTrue(k.readyPlacements.contains("b60bba0b928a62"));
    }

    @Test
    public void toastFromAnotherThreadIsShownOnTheUiThread() throws Exception {
        launch(PERMISSIONS);
        // join ensures the post was made before idle runs it. The toast is only expected after the
        // main looper idles, so toShowToast must post it to the UI thread.
        Thread sdkThread = new Thread(() -> MySDKManager.getInstance().toShowToast("no fill"));
        sdkThread.start();
        sdkThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no fill", ShadowToast.getTextOfLatestToast());
    }
}
