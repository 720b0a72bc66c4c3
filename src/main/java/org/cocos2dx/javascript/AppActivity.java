package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.sdk.MyPermissionManager;
import org.cocos2dx.javascript.sdk.MySDKManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, which Android launches; it hands itself to both managers.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyPermissionManager.getInstance().init(this);
        MySDKManager.getInstance().init(this);
    }
}
