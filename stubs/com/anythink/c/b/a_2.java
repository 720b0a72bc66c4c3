// Stand-in for the TopOn ad SDK's reward video, under the short name the project imports: no network and no
// video; a load makes the placement's ad ready at once, kept by placement ID in the SDK, and a show plays it through.
package com.anythink.c.b;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.b.k;
import com.anythink.core.b.m;

public class a_2 {
    private final String placementId;
    private c listener;

    public a_2(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a() {
        if (k.readyPlacements == null) {
            listener.a(new m("SDK not initialized"));
            return;
        }
        k.readyPlacements.add(placementId);
        if (k.debug) Log.d(k.TAG, "loaded " + placementId);
        listener.a();
    }

    public boolean b() {
        return k.readyPlacements != null && k.readyPlacements.contains(placementId);
    }

    public void a(Activity activity) {
        com.anythink.core.b.a_2 info = new com.anythink.core.b.a_2();
        if (!b()) {
            listener.a(new m("no ad is ready"), info);
            return;
        }
        k.readyPlacements.remove(placementId);
        if (k.debug) Log.d(k.TAG, "showing " + placementId);
        listener.a(info);
        listener.b(info);
        listener.e(info);
        listener.c(info);
    }
}
