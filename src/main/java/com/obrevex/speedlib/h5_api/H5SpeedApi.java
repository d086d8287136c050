package com.obrevex.speedlib.h5_api;

import android.app.Activity;

import com.obrevex.commonlib.utils.DebugUtils;
import com.obrevex.h5.base_api.H5SpeedStandardApi;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.utils.SwitchUtils;

public class H5SpeedApi {
    public static final String TAG = "H5SpeedApi";

    /**
     * Errors are printed, not rethrown, so innerInit carries on after a failed H5 setup.
     */
    public static void initWebView(Activity context) {
        try {
            DebugUtils.logAll(TAG, "h5Init webView");
            // 初始化webview
            H5SpeedStandardApi.initH5(context);
            DebugUtils.logAll(TAG, "h5Init after");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Silently does nothing when H5 speed is disabled. Any failure inside changeSpeed is
     * swallowed.
     */
    public static void setSpeed(float speed) {
        try {
            if (!SwitchUtils.isH5Enabled(AiShouYou.getSpeedBean())) {
                return;
            }
            H5SpeedStandardApi.changeSpeed(speed);
        } catch (Throwable t) {

        }
    }
}
