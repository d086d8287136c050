/*
 * Finds the first WebView in an activity's view tree, stores it in H5WebHook and has TYGameH5Api
 * set up its web settings; speed changes go straight to TYGameH5Api. If initH5 runs before the
 * content is attached, the search finds nothing and null is stored.
 */
package com.obrevex.h5.base_api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obrevex.h5.tongyong.TYGameH5Api;

/**
 * H5 加速入口
 */
public class H5SpeedStandardApi {

    /**
     * 在页面中找到游戏 WebView 并设置
     */
    public static void initH5(Activity activity) {
        H5WebHook.webView = findWebView(activity.getWindow().getDecorView());
        TYGameH5Api.initWebSettings();
    }

    public static void changeSpeed(float speed) {
        TYGameH5Api.setSpeed(speed);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first over children in index order and returns the first match,
            // so with two WebViews the earlier child's subtree wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView webView = findWebView(group.getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }
}
