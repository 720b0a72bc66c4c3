/*
 * Runs a single launch driven by system properties. It grants the listed permissions, builds
 * AppActivity and prints the permission request and hasAllPermission. Then it invokes each listed
 * MySDKManager method in order, printing any toast that call shows.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mintegral.msdk.out.MTGRewardVideoHandler;

import org.cocos2dx.javascript.sdk.MyPermissionManager;
import org.cocos2dx.javascript.sdk.MySDKManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The start, as a user runs it: plays Android's and the Cocos JS bridge's part under Robolectric.
 * mvn test -Dtest=AppLauncher -Dgrant=ACCESS_COARSE_LOCATION,... -Dcalls=toLoadRewardVideo,... -DcloseEarly=true
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Splits on commas and trims the spaces around them. A missing or blank property gives an
     * empty array, so nothing is granted or called.
     */
    private static String[] list(String property) {
        String value = System.getProperty(property, "").trim();
        return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Boolean.getBoolean is true only when the property equals "true", ignoring case.
        MTGRewardVideoHandler.viewerClosesEarly = Boolean.getBoolean("closeEarly");
        for (String permission : list("grant")) {
            // A bare name such as ACCESS_COARSE_LOCATION gets the android.permission prefix, while
            // any name containing a dot is used as given.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    permission.contains(".") ? permission : "android.permission." + permission);
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println(request == null ? "permission request: none"
                : "permission request: code " + request.requestCode + " " + Arrays.toString(request.requestedPermissions));
        System.out.println("hasAllPermission: " + MyPermissionManager.getInstance().hasAllPermission);
        for (String call : list("calls")) {
            // The count is taken before the call, so only a toast from this call is printed; if
            // several appear, only the latest is printed.
            int toasts = ShadowToast.shownToastCount();
            System.out.println("JS calls MySDKManager." + call + "()");
            // An unknown or non-public name throws NoSuchMethodException and ends the run.
            MySDKManager.class.getMethod(call).invoke(null);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
