package com.obrevex.speedlib.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bytedance.shadowhook.ShadowHook;
import com.obrevex.h5.web.WebViewUtils;
import com.obrevex.speedlib.bean.SpeedBean;
import com.obrevex.speedlib.constant.Constants;
import com.obrevex.speedlib.h5_api.H5SpeedApi;
import com.obrevex.speedlib.net.AndroidSystemNet;
import com.obrevex.speedlib.style.CustomSpeedInterface;
import com.obrevex.speedlib.utils.SwitchUtils;
import com.obrevex.speedlib.view.FloatingIconDialog;

import org.json.JSONObject;

public class AiShouYou {

    public static int mSpeed = 1;
    private static final String[] RUNTIMES = {
            "aspruntime"
    };
    private static boolean mSDKInited;
    private static SpeedBean mSpeedBean;
    private static InitConfigCallback mInitConfigCallback;
    private static FloatingIconDialog mFloatingIconDialog;
    private static CustomSpeedInterface mCustomSpeedInterface;
    public static boolean mIsPlaying;

    public native static int aiShouYouInit(Context context, String token, boolean log, boolean dispatchNacStarmap, boolean dispatchPatchSusfs);

    public native static void aiShouYouSpeed(float speed);

    public static void setCustomSpeedInterface(CustomSpeedInterface customSpeedInterface) {
        mCustomSpeedInterface = customSpeedInterface;
    }

    /**
     * 初始化 SDK
     */
    public static void init(Activity context, InitConfigCallback initConfigCallback) {
        ShadowHook.Config config = new ShadowHook.ConfigBuilder()
                .setMode(ShadowHook.Mode.UNIQUE)
                .build();
        ShadowHook.init(config);
        initNet(context, initConfigCallback);
    }
    private static void initNet(Activity context, InitConfigCallback initConfigCallback) {
        Log.e("GGTAG", initConfigCallback.getConfigUrl() + AndroidSystemNet.buildQuery(initConfigCallback.getParams()));
        mInitConfigCallback = initConfigCallback;
        // The callback runs on the main thread. A failed fetch delivers "" or partial text, which
        // fails to parse and falls through to the asset.
        AndroidSystemNet.fetchUrl(initConfigCallback.getConfigUrl() + AndroidSystemNet.buildQuery(initConfigCallback.getParams()), netResult -> {
            Log.e("GGTAG", "netResult = " + netResult);
            // 服务端配置优先, 取不到时才读本地 spconfig.json
            boolean fromServer = false;
            try {
                JSONObject jSummary = new JSONObject(netResult);
                mSpeedBean = new SpeedBean(jSummary.optJSONObject(Constants.KEY_DATA));
                // A response whose JSON parses but has no "data" object still counts as server
                // config. SpeedBean then gets null and the asset is not read.
                fromServer = true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (!fromServer) {
                try {
                    JSONObject jSummary = new JSONObject(WebViewUtils.readAsset(context, "spconfig.json"));
                    mSpeedBean = new SpeedBean(jSummary);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Runs even when both sources fail. In that case mSpeedBean keeps its previous value,
            // which is null on the first run.
            innerInit(context);
        });
    }

    private static void innerInit(Activity context) {
        if (SwitchUtils.isAnyEnabled(getSpeedBean()) || SwitchUtils.isScriptEnabled(getSpeedBean())) {
            if (!mSDKInited) {
                // Set before loading, so libraries and H5 setup run at most once per process. A
                // failed load is not retried.
                mSDKInited = true;
                for (String library : RUNTIMES) {
                    try {
                        System.loadLibrary(library);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (SwitchUtils.isH5Enabled(getSpeedBean())) {
                        H5SpeedApi.initWebView(context);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * 刷新悬浮窗
     */
    public static void refreshSate(Activity context) {
        showFloatingView(context);
    }

    /**
     * 展示悬浮窗
     */
    public static void showFloatingView(Activity context) {
        Log.e("GGTAG", "showFloatingView");
        if (SwitchUtils.isAnyEnabled(getSpeedBean()) || SwitchUtils.isScriptEnabled(getSpeedBean())) {
            Log.e("GGTAG", "showFloatingView 1");
            // Calls innerInit again so that switches turned on after startup still load the
            // runtime. The mSDKInited flag makes the repeat call harmless.
            innerInit(context);
            // 刷新时先关掉旧的悬浮窗, 免得同时出现两个图标
            destroyFloatingView();
            mFloatingIconDialog = new FloatingIconDialog(context);
        } else {
            Log.e("GGTAG", "showFloatingView 2");
        }
    }

    public static void showFloatingViewDelay(Activity context) {
        // 3.5秒后显示悬浮窗
        new Handler().postDelayed(() -> showFloatingView(context), 3500);
    }

    /**
     * 销毁悬浮窗口
     */
    public static void destroyFloatingView() {
        try {
            if (mFloatingIconDialog != null) {
                if (mFloatingIconDialog.menuDialog != null) {
                    mFloatingIconDialog.menuDialog.release();
                }
                mFloatingIconDialog.getDialog().dismiss();
                mFloatingIconDialog = null;
            }
        } catch (Throwable t) {
        }
    }

    public static SpeedBean getSpeedBean() {
        return mSpeedBean;
    }

    public static void setSpeedBean(SpeedBean speedBean) {
        mSpeedBean = speedBean;
    }

    public static InitConfigCallback getInitConfigCallback() {
        return mInitConfigCallback;
    }

    public static CustomSpeedInterface getCustomSpeedInterface() { return mCustomSpeedInterface; }
}
