/*
 * On creation, sets up UConstants, registers a SpeedConfig as the custom speed settings,
 * initialises AiShouYou with an OnlineConfig and schedules the floating view. On destroy, it
 * removes that view before the activity finishes tearing down.
 */
package com.almevio.wsdk;

import android.app.Activity;
import android.os.Bundle;

import com.almevio.wsdk.Util.UConstants;
import com.obrevex.speedlib.api.AiShouYou;

//启动页: 初始化 SDK 并延迟显示悬浮窗
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UConstants.init(this);
        AiShouYou.setCustomSpeedInterface(new SpeedConfig());
        AiShouYou.init(this, new OnlineConfig());
        AiShouYou.showFloatingViewDelay(this);
    }

    @Override
    protected void onDestroy() {
        AiShouYou.destroyFloatingView();
        super.onDestroy();
    }
}
