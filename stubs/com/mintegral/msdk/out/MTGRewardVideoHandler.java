// Stand-in for the Mintegral ad SDK's reward video: no network and no video; a load makes an ad ready at
// once, and a show plays it through, or closes it early when viewerClosesEarly is on.
package com.mintegral.msdk.out;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler {
    /** The viewer closes the video before it ends. Off unless a test or the launcher turns it on. */
    public static boolean viewerClosesEarly;

    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /** No video plays here, so there is nothing to mute. */
    public void playVideoMute(int mute) {
    }

    /** No reward plus screen is shown here. */
    public void setRewardPlus(boolean rewardPlus) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!MIntegralSDK.initialized) {
            listener.onVideoLoadFail("SDK not initialized");
            return;
        }
        ready = true;
        listener.onLoadSuccess(placementId, unitId);
        listener.onVideoLoadSuccess(placementId, unitId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("no ad is ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        if (viewerClosesEarly) {
            listener.onAdClose(false, "reward " + rewardId, 0);
            return;
        }
        listener.onVideoComplete(placementId, unitId);
        listener.onAdClose(true, "reward " + rewardId, 1);
    }
}
