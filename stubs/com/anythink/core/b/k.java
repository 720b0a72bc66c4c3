// Stand-in for the TopOn ad SDK's entry point, under the short name the project imports: no network; it keeps
// the consent level in the app's preferences and which placements hold a ready ad.
package com.anythink.core.b;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class k {
    private static final String PREFS = "anythink";
    private static final String CONSENT = "consent";
    public static final String TAG = "anythink";
    public static boolean debug;
    /** Placement IDs that hold a ready ad; null until the SDK is initialised. */
    public static Set<String> readyPlacements;

    public static void a(boolean debugLog) {
        debug = debugLog;
    }

    public static void a(Context context, String appId, String appKey) {
        readyPlacements = new HashSet<>();
        if (debug) Log.d(TAG, "init " + appId);
    }

    public static int a(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(CONSENT, 2);
    }

    public static void a(Context context, int level) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(CONSENT, level).apply();
    }
}
