/*
 * Checks that H5SpeedApi.initWebView finds the WebView inside an activity's content and turns on
 * its JavaScript. It also checks that setSpeed sends the speed into the page as script, but only
 * while the speed bean's isH5Open switch is on.
 */
package com.obrevex.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.bean.SpeedBean;
import com.obrevex.speedlib.h5_api.H5SpeedApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5SpeedTest {

    @Test
    public void speedRunsChangePercentageInTheGamesWebViewOnlyWhenH5IsOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        // A plain FrameLayout ahead of the WebView makes initWebView look beyond the first child
        // to find it.
        page.addView(new FrameLayout(activity));
        page.addView(webView);
        activity.setContentView(page);
        assertFalse(webView.getSettings().getJavaScriptEnabled());

        AiShouYou.setSpeedBean(new SpeedBean(new JSONObject().put("isH5Open", true)));
        H5SpeedApi.initWebView(activity);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        H5SpeedApi.setSpeed(2);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The speed is sent as its reciprocal: setSpeed(2) posts changePercentage:0.5 to the page.
        assertTrue(script, script.contains("postMessage('changePercentage:0.5','*')"));

        AiShouYou.setSpeedBean(new SpeedBean(new JSONObject().put("isH5Open", false)));
        H5SpeedApi.setSpeed(4);
        // With isH5Open false, setSpeed(4) evaluates no new script, so the last script is still
        // the one from setSpeed(2).
        assertEquals(script, shadowOf(webView).getLastEvaluatedJavascript());
    }
}
