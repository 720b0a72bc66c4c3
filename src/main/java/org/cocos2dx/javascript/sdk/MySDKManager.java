/*
 * Connects Cocos JavaScript to two rewarded-video setups: one Mintegral handler and six TopOn
 * units, each driven through its own a_2 object. init stores the Activity, starts Mintegral, then
 * runs the TopOn setup and loads five of the units. The static to* methods are the entry points
 * JavaScript calls; each moves onto the UI thread and runs a private loader. The Mintegral loader
 * shows an ad when isReady is true and loads otherwise, while the TopOn loaders branch the same
 * way on b(). Every reward path ends in getRewardToCocos, which calls back into JavaScript on the
 * GL thread.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.anythink.c.b.a_2;
import com.anythink.c.b.c;
import com.anythink.core.b.k;
import com.anythink.core.b.m;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.util.Map;

public class MySDKManager {
    private static MySDKManager self;
    public static final String TAG = "Kola_TC";
    private static final String APP_ID = "YOUR_MINTEGRAL_APP_ID";
    private static final String APP_KEY = "YOUR_MINTEGRAL_APP_KEY";
    private static final String UNIT_ID = "381941";
    private static final String PLACEMENT_ID = "253940";
    /**
     * Created once by loadRewardVideoAD and reused afterwards, so its listener is attached only on
     * the first call.
     */
    MTGRewardVideoHandler mtgRewardVideoHandler;
    private static final String TopOn_ID = "YOUR_TOPON_APP_ID";
    private static final String TopOn_KEY = "YOUR_TOPON_APP_KEY";
    /**
     * Unit IDs for the six TopOn loaders, paired by name with the static entry points below and
     * passed to a_2 exactly as written.
     */
    private static final String IRONSOURCE_VIDEO_ID = "b5fd72d561a7ef";
    private static final String APPLOVIN_VIDEO_ID = "b5fd72c284efd8";
    private static final String UNITY_VIDEO_ID = "b5fd821ee05c85";
    private static final String TOP_DIAMOND_ID = "b602f7aae627a4";
    private static final String TOP_WATER_ID = "b60b86f4aea886";
    private static final String TOP_SUSHI_ID = "b60bba0b928a62";

    /**
     * Set by init and handed to every a_2 constructor and a(mActivity) call. The TopOn loaders
     * therefore depend on init having run, while the Mintegral code and toasts use
     * Cocos2dxHelper.getActivity() instead.
     */
    private Activity mActivity;

    /**
     * Each field holds the latest a_2 for one unit, and its loader replaces it on every call. The
     * listeners read the field rather than a local, so a callback acts on whichever object is
     * current when it fires.
     */
    a_2 atRewardVideoAd_IronSource;
    a_2 atRewardVideoAd_Applovin;
    a_2 atRewardVideoAd_Unity;
    a_2 atRewardVideoAd_topDiamond;
    a_2 atRewardVideoAd_topWater;
    a_2 atRewardVideoAd_topSuShi;

    public static MySDKManager getInstance() {
        if (self == null)
            self = new MySDKManager();
        return self;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // Mintegral starts first; its success callback arrives later and runs loadRewardVideoAD by
        // itself.
        initSDK();
        if (k.a(mActivity.getApplicationContext()) == 2)
            k.a(mActivity.getApplicationContext(), 0);
        // Must follow the assignment of mActivity, because the TopOn loaders build their a_2
        // objects from it.
        initTopOnSDK();
    }

    private void getRewardToCocos() {
        // The call is posted to the GL thread because Cocos evaluates JavaScript there. The
        // JavaScript side must define RewardVideoPlayComplete.onComplete, or the reward is lost.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("RewardVideoPlayComplete.onComplete()");
            }
        });
    }

    /**
     * Cocos调用的方法
     */
    public static void toLoadRewardVideo() {
        Log.d(TAG, "收到Cocos发来的加载激励视频的请求");
        // JavaScript runs on the GL thread, so the handler work is posted to the UI thread. A
        // single call either shows a ready ad or starts a load, so JavaScript must call again once
        // a load has finished.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadRewardVideoAD();
            }
        });
    }

    /**
     * Like every to* entry point, this must stay public, static and argument-free, because the
     * Cocos reflection bridge looks it up by name and signature. Each call builds a fresh a_2 for
     * the IronSource unit.
     */
    public static void toLoadTopOnIronSourceRewardVideoAD() {
        Log.d(TAG, "收到Cocos发来的加载TtoLoad" + "TopOnIronSourceRewardVideoAD" + "激励视频的请求:");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadTopOnIronSourceRewardVideoAD(IRONSOURCE_VIDEO_ID);
            }
        });


    }

    /**
     * Same pattern for the Applovin unit; it replaces atRewardVideoAd_Applovin with a new object.
     */
    public static void toLoadTopOnApplovinRewardVideoAD() {
        Log.d(TAG, "收到Cocos发来的加载toLoad" + "TopOnApplovinRewardVideoAD" + "激励视频的请求:");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadTopOnApplovinRewardVideoAD(APPLOVIN_VIDEO_ID);
            }
        });
    }

    /**
     * Same pattern for the Unity unit; it replaces atRewardVideoAd_Unity with a new object.
     */
    public static void toLoadTopOnUnityRewardVideoAD() {
        Log.d(TAG, "收到Cocos发来的加载toLoad" + "TopOnUnityRewardVideoAD" + "激励视频的请求:");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadTopOnUnityRewardVideoAD(UNITY_VIDEO_ID);
            }
        });
    }

    /**
     * Same pattern for the Diamond unit, using TOP_DIAMOND_ID.
     */
    public static void toLoadTopDiamondRewardVideoAD() {
        Log.d(TAG, "收到Cocos发来的加载TtoLoad" + "TopDiamondRewardVideoAD" + "激励视频的请求:");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadTopDiamondRewardVideoAD(TOP_DIAMOND_ID);
            }
        });
    }

    /**
     * JavaScript must call this exact name, spelled Watrt, even though it loads the Water unit;
     * renaming it breaks the bridge call.
     */
    public static void toLoadTopWatrtRewardVideoAD() {
        Log.d(TAG, "收到Cocos发来的加载TtoLoad" + "TopWatrtRewardVideoAD" + "激励视频的请求:");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadTopWaterRewardVideoAD(TOP_WATER_ID);
            }
        });
    }

    /**
     * SuShi is the one unit not loaded in initTopOnSDK, so its first a_2 is created here, on
     * demand.
     */
    public static void toLoadTopSuShiRewardVideoAD() {
        Log.d(TAG, "收到Cocos发来的加载TtoLoad" + "TopSuShiRewardVideoAD" + "激励视频的请求:");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySDKManager.getInstance().loadTopSuShiRewardVideoAD(TOP_SUSHI_ID);
            }
        });
    }
    /***********以上为Cocos调用方法*************/


    private void initSDK() {
        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        // APP_ID and APP_KEY go into the configuration map. Init receives the Cocos activity's
        // Application rather than mActivity.
        Map<String, String> preloadMap = mIntegralSDK.getMTGConfigurationMap(APP_ID, APP_KEY);
        mIntegralSDK.init(preloadMap, Cocos2dxHelper.getActivity().getApplication(), new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                // On success, loadRewardVideoAD creates the handler and either shows or loads
                // depending on isReady.
                Log.d(TAG, "onInitSuccess: ");
                //初始化成功
                loadRewardVideoAD();
            }

            @Override
            public void onInitFail() {
                //初始化失败
            }
        });
    }

    private void initTopOnSDK() {
        // Both k.a calls run before any a_2 is built; the app ID and key go to the three-argument
        // form together with the application context.
        k.a(true);
        k.a(Cocos2dxHelper.getActivity().getApplicationContext(),
                TopOn_ID,
                TopOn_KEY);
        // Five units are loaded at startup, and SuShi waits until JavaScript asks for it. Each
        // loader calls a(mActivity) straight away if b() is already true.
        loadTopOnIronSourceRewardVideoAD(IRONSOURCE_VIDEO_ID);
        loadTopOnApplovinRewardVideoAD(APPLOVIN_VIDEO_ID);
        loadTopOnUnityRewardVideoAD(UNITY_VIDEO_ID);

        loadTopDiamondRewardVideoAD(TOP_DIAMOND_ID);
        loadTopWaterRewardVideoAD(TOP_WATER_ID);
    }

    private void loadRewardVideoAD() {

        // The handler and its listener are built only once; later calls go straight to the isReady
        // check, so this listener is the only one ever attached.
        if (mtgRewardVideoHandler == null) {
            Log.d(TAG, "loadRewardVideoAD: 开始创建监听");
            mtgRewardVideoHandler = new MTGRewardVideoHandler(Cocos2dxHelper.getActivity().getApplicationContext(), PLACEMENT_ID, UNIT_ID);
            mtgRewardVideoHandler.playVideoMute(1);
            mtgRewardVideoHandler.setRewardPlus(true);
            mtgRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(String placementId, String unitId) {
                    Log.e(TAG, "onLoadSuccess: " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);
                }

                @Override
                public void onVideoLoadSuccess(String placementId, String unitId) {
                    Log.e(TAG, "onVideoLoadSuccess: " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    // Load errors are logged and also shown to the player as a toast containing
                    // the raw SDK message.
                    Log.e(TAG, "onVideoLoadFail errorMsg:" + errorMsg);
                    toShowToast(errorMsg);
                }

                @Override
                public void onShowFail(String errorMsg) {
                    // Show failures get the same treatment as load failures: they are logged and
                    // toasted, with no callback to JavaScript.
                    Log.e(TAG, "onShowFail=" + errorMsg);
                    toShowToast(errorMsg);
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
                    Log.e(TAG, "onAdClose" + " rewardinfo :" + "RewardName:" + RewardName + "RewardAmout:" + RewardAmout + " isCompleteView：" + isCompleteView);

                    // Reloads before deciding on the reward, so the next ad starts loading whether
                    // or not the view was complete.
                    mtgRewardVideoHandler.load();

                    // Only a complete view pays out; closing early shows a toast saying no reward
                    // was earned, and nothing is sent to JavaScript.
                    if (isCompleteView) {
                        getRewardToCocos();
                    } else {
                        toShowToast("没有观看完成无法获取奖励");
                    }

                }

                @Override
                public void onVideoAdClicked(String placementId, String unitId) {
                    Log.e(TAG, "onVideoAdClicked : " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);
                }

                @Override
                public void onVideoComplete(String placementId, String unitId) {
                    Log.e(TAG, "onVideoComplete : " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);
                }

                @Override
                public void onEndcardShow(String placementId, String unitId) {
                    Log.e(TAG, "onEndcardShow : " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);
                }

            });
        }
        // A ready ad is shown with the argument "1". Otherwise a load starts and nothing is shown,
        // because onVideoLoadSuccess only logs.
        if (mtgRewardVideoHandler.isReady()) {
            Log.i(TAG, "loadRewardVideoAD: 广告准备好了");
            mtgRewardVideoHandler.show("1");
        } else {
            Log.i(TAG, "loadRewardVideoAD: 广告加载");
            mtgRewardVideoHandler.load();
        }
    }

    private void loadTopOnIronSourceRewardVideoAD(String ironsourceAdID) {
        // Each call creates a new a_2 and attaches a fresh listener; the previous object is
        // dropped by this class.
        atRewardVideoAd_IronSource = new a_2(mActivity, ironsourceAdID);
        atRewardVideoAd_IronSource.a(new c() {
            @Override
            public void a() {
            }

            @Override
            public void a(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void c(com.anythink.core.b.a_2 adInfo) {
                // When c fires, the same a() used in the else branch below runs again on the
                // object currently held in the field.
                atRewardVideoAd_IronSource.a();
            }

            @Override
            public void d(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void e(com.anythink.core.b.a_2 adInfo) {
                // e is the only callback in this listener that pays out, by calling
                // getRewardToCocos.
                getRewardToCocos();
            }

            @Override
            public void a(m adError) {
                // TopOn errors are only logged through adError.e(); nothing reaches JavaScript or
                // the player.
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.e());
            }

            @Override
            public void a(m adError, com.anythink.core.b.a_2 adInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.e());
            }
        });
        // Branches on b() right after construction: true calls a(mActivity), and false calls a().
        // The listener is attached first so that callbacks from either call are caught.
        if (atRewardVideoAd_IronSource.b()) {
            atRewardVideoAd_IronSource.a(mActivity);
        } else {
            atRewardVideoAd_IronSource.a();
        }
    }

    private void loadTopOnApplovinRewardVideoAD(String applovinAdID) {
        // Same flow as the IronSource loader, using APPLOVIN_VIDEO_ID and the
        // atRewardVideoAd_Applovin field.
        atRewardVideoAd_Applovin = new a_2(mActivity, applovinAdID);
        atRewardVideoAd_Applovin.a(new c() {
            @Override
            public void a() {
            }

            @Override
            public void a(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void c(com.anythink.core.b.a_2 adInfo) {
                // Re-runs a() on the current Applovin object, as the IronSource listener does for
                // its own unit.
                atRewardVideoAd_Applovin.a();
            }

            @Override
            public void d(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void e(com.anythink.core.b.a_2 adInfo) {
                // Pays out through getRewardToCocos.
                getRewardToCocos();
            }

            @Override
            public void a(m adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.e());
            }

            @Override
            public void a(m adError, com.anythink.core.b.a_2 adInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.e());
            }
        });
        // Same b() branch as the IronSource loader, applied to the new Applovin object.
        if (atRewardVideoAd_Applovin.b()) {
            atRewardVideoAd_Applovin.a(mActivity);
        } else {
            atRewardVideoAd_Applovin.a();
        }
    }

    private void loadTopOnUnityRewardVideoAD(String unityAdID) {
        // Same flow for the Unity unit; the listener below reads atRewardVideoAd_Unity when it
        // fires.
        atRewardVideoAd_Unity = new a_2(mActivity, unityAdID);
        atRewardVideoAd_Unity.a(new c() {
            @Override
            public void a() {
            }

            @Override
            public void a(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void c(com.anythink.core.b.a_2 adInfo) {
                atRewardVideoAd_Unity.a();
            }

            @Override
            public void d(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void e(com.anythink.core.b.a_2 adInfo) {
                // Pays out through getRewardToCocos, exactly as the other units do.
                getRewardToCocos();
            }

            @Override
            public void a(m adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.e());
            }

            @Override
            public void a(m adError, com.anythink.core.b.a_2 adInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.e());
            }
        });
        if (atRewardVideoAd_Unity.b()) {
            atRewardVideoAd_Unity.a(mActivity);
        } else {
            atRewardVideoAd_Unity.a();
        }
    }

    private void loadTopDiamondRewardVideoAD(String TopDiamondAdID) {
        // Same flow for the Diamond unit, which is loaded at startup and again on each JavaScript
        // request.
        atRewardVideoAd_topDiamond = new a_2(mActivity, TopDiamondAdID);
        atRewardVideoAd_topDiamond.a(new c() {
            @Override
            public void a() {
            }

            @Override
            public void a(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void c(com.anythink.core.b.a_2 adInfo) {
                atRewardVideoAd_topDiamond.a();
            }

            @Override
            public void d(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void e(com.anythink.core.b.a_2 adInfo) {
                // A Diamond reward reaches JavaScript through the same onComplete call as every
                // other unit, so the game cannot tell which unit paid out.
                getRewardToCocos();
            }

            @Override
            public void a(m adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.e());
            }

            @Override
            public void a(m adError, com.anythink.core.b.a_2 adInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.e());
            }
        });
        if (atRewardVideoAd_topDiamond.b()) {
            atRewardVideoAd_topDiamond.a(mActivity);
        } else {
            atRewardVideoAd_topDiamond.a();
        }
    }

    private void loadTopWaterRewardVideoAD(String TopWaterAdID) {
        // Same flow for the Water unit, which is reached from JavaScript through
        // toLoadTopWatrtRewardVideoAD.
        atRewardVideoAd_topWater = new a_2(mActivity, TopWaterAdID);
        atRewardVideoAd_topWater.a(new c() {
            @Override
            public void a() {
            }

            @Override
            public void a(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void c(com.anythink.core.b.a_2 adInfo) {
                atRewardVideoAd_topWater.a();
            }

            @Override
            public void d(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void e(com.anythink.core.b.a_2 adInfo) {
                // Pays out through getRewardToCocos.
                getRewardToCocos();
            }

            @Override
            public void a(m adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.e());
            }

            @Override
            public void a(m adError, com.anythink.core.b.a_2 adInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.e());
            }
        });
        if (atRewardVideoAd_topWater.b()) {
            atRewardVideoAd_topWater.a(mActivity);
        } else {
            atRewardVideoAd_topWater.a();
        }
    }

    private void loadTopSuShiRewardVideoAD(String TopSuShiAdID) {
        // Same flow for the SuShi unit; the first call to this loader comes from JavaScript, not
        // from init.
        atRewardVideoAd_topSuShi = new a_2(mActivity, TopSuShiAdID);
        atRewardVideoAd_topSuShi.a(new c() {
            @Override
            public void a() {
            }

            @Override
            public void a(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void c(com.anythink.core.b.a_2 adInfo) {
                atRewardVideoAd_topSuShi.a();
            }

            @Override
            public void d(com.anythink.core.b.a_2 adInfo) {

            }

            @Override
            public void e(com.anythink.core.b.a_2 adInfo) {
                // Pays out through getRewardToCocos.
                getRewardToCocos();
            }

            @Override
            public void a(m adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.e());
            }

            @Override
            public void a(m adError, com.anythink.core.b.a_2 adInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.e());
            }
        });
        // Same b() branch as the other loaders, applied to the new SuShi object.
        if (atRewardVideoAd_topSuShi.b()) {
            atRewardVideoAd_topSuShi.a(mActivity);
        } else {
            atRewardVideoAd_topSuShi.a();
        }
    }

    public void toShowToast(String message) {
        // Posted to the UI thread because a Toast needs a Looper thread and the SDK listeners call
        // this method; the message parameter is captured by the Runnable.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Cocos2dxActivity.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
