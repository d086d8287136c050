/*
 * Supplies the online config URL and the request parameters to send with it.
 */
package com.obrevex.speedlib.api;

import java.util.Map;

/**
 * 在线配置: 配置地址和请求参数
 */
public interface InitConfigCallback {
    String getConfigUrl();

    Map<String, String> getParams();
}
