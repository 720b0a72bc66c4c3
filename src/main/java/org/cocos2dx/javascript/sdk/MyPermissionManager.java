/*
 * Checks four location and storage permissions against an Activity and, if any is denied, asks the
 * system for all four in one request. init stores the Activity, then initPermission runs
 * checkPermission, which can clear hasAllPermission, before deciding whether to call
 * ActivityCompat.requestPermissions. The user's answer is not handled in this class.
 */
package org.cocos2dx.javascript.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MyPermissionManager {

    public static final String TAG = "Kola_TC";
    /**
     * Request code passed to requestPermissions; the Activity's permission result callback
     * receives it back so it can tell this request apart from others.
     */
    public final int MY_PERMISSION_REQUEST = 0;

    private static MyPermissionManager self;
    private Activity mActivity;
    /**
     * Starts true and is only ever set to false in this class, so once a check fails it stays
     * false for this instance, even if access is granted later.
     */
    public boolean hasAllPermission = true;

    /**
     * Lazily creates one shared instance; init must run on it before hasAllPermission means
     * anything.
     */
    public static MyPermissionManager getInstance() {
        if (self == null)
            self = new MyPermissionManager();
        return self;
    }

    public void init(Activity activity) {
        this.mActivity = activity;
        initPermission();
    }

    private void initPermission() {
        checkPermission();
        if (!hasAllPermission) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    },
                    MY_PERMISSION_REQUEST);
        }
    }

    /**
     * Stops at the first denied permission. For example, with coarse location granted and fine
     * location denied, the flag becomes false and the two storage checks are skipped; the request
     * still lists all four.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            hasAllPermission = false;
            return;
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            hasAllPermission = false;
            return;
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            hasAllPermission = false;
            return;
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            hasAllPermission = false;
            return;
        }
    }
}
