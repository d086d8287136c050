/*
 * A static WebView slot filled by H5SpeedStandardApi.initH5, null before that.
 */
package com.obrevex.h5.base_api;

import android.webkit.WebView;

/**
 * 持有游戏的 WebView
 */
public class H5WebHook {
    static WebView webView;

    public static WebView getWebView() {
        return webView;
    }
}
