/*
 * Supplies the speed library's startup settings: a fixed configuration server address, and a
 * parameter map with a fixed game id and channel. The map is built once in the constructor, and
 * the same map is returned on every getParams call.
 */
package com.almevio.wsdk;

import com.obrevex.speedlib.api.InitConfigCallback;

import java.util.HashMap;
import java.util.Map;

public class OnlineConfig implements InitConfigCallback {
    Map<String, String> params;
 
    public OnlineConfig() {
        params = new HashMap<String, String>();
        params.put("gameid", "100");//参数为游戏id
        params.put("channel", "huawei");
    }
 
    //获取服务配置url
    @Override
    public String getConfigUrl() {
        return "https://speed-config.example/";
    }
 
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
