package com.obrevex.h5.tongyong;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obrevex.h5.base_api.H5WebHook;

public class TYGameH5Api {
    public static final String TAG = "TYGameH5Api";

    public static String getTag() {
        return TAG;
    }

    /**
     * Settings are applied one by one. If a call throws, the settings before it stay applied, the
     * rest are skipped, and the error is only printed.
     */
    public static void initWebSettings() {
        try {
            Log.e(TAG, "h5Init setWebViewClient");
            WebSettings webSettings = H5WebHook.getWebView().getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each call posts the reciprocal of speed to the iframe with id 'game' as
     * "changePercentage:<value>". For example, speed 2 sends 0.5 and speed 0.5 sends 2.0.
     */
    public static void setSpeed(float speed) {
        try {
            Log.e(TAG, "h5Speed");
            StringBuilder js = new StringBuilder();
            js.append("document.getElementById('game').contentWindow.postMessage('changePercentage:").append(1.0f / speed).append("','*')");
            // The result is only logged. If the page has no 'game' element, nothing else here
            // reacts to it.
            H5WebHook.getWebView().evaluateJavascript(js.toString(), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e(getTag(), "onReceiveValue : " + value);
                }
            });
            Log.e(TAG, "h5Speed after " + js);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returning null lets the WebView load every request normally.
     */
    public static WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

}
