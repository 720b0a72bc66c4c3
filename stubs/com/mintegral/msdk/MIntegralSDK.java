// Stand-in for the Mintegral ad SDK: no network; init only checks that the app's ID and key are given.
package com.mintegral.msdk;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";
    /** Set once init succeeds; the reward video handler loads only after that. */
    public static boolean initialized;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context, SDKInitStatusListener listener) {
        if (TextUtils.isEmpty(map.get(APP_ID)) || TextUtils.isEmpty(map.get(APP_KEY))) {
            listener.onInitFail();
            return;
        }
        initialized = true;
        listener.onInitSuccess();
    }
}
