/*
 * Sends error messages to the Android log under the fixed tag LogUtils.
 */
package com.tellerel.gamesdk.common.utils_base.misc;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    public static final String TAG = "LogUtils";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
