/*
 * Debug helpers. logAll joins its messages into one error-level log line under the tag
 * "DebugUtils". hookAllMethods uses the Pine library to intercept every method a class declares
 * and to log the method name and arguments before each call runs.
 */
package com.obrevex.commonlib.utils;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;

import top.canyie.pine.Pine;
import top.canyie.pine.callback.MethodHook;

public class DebugUtils {
    public static final boolean DEBUG_ENABLED = true;
    public static final boolean TRACE_ENABLED = false;

    public static void logAll(String... msgs) {
        // Each message is followed by " : ", so ("a", "b") logs "a : b : ". A null array logs an
        // empty line, and a null element shows up as "null".
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (String msg : msgs) {
                sb.append(msg);
                sb.append(" : ");
            }
        }
        Log.e("DebugUtils", sb.toString());
    }

    public static void hookAllMethods(Class<?> clz) {
        if (clz != null) {
            // getDeclaredMethods returns the class's own methods, private ones included. It leaves
            // out inherited methods and constructors, so those are not hooked.
            Method[] methods = clz.getDeclaredMethods();
            for (Method method : methods) {
                MethodHook hook = new MethodHook() {
                    @Override
                    public void afterCall(Pine.CallFrame callFrame) throws Throwable {
                        super.afterCall(callFrame);
                    }

                    @Override
                    public void beforeCall(Pine.CallFrame callFrame) throws Throwable {
                        // Each logged line comes through logAll, so it carries the " : " suffix as
                        // well.
                        logAll("hookClassAllMethod " + callFrame.method.getName() + "  : " + Arrays.toString(callFrame.args));
                        super.beforeCall(callFrame);
                    }
                };

                Pine.hook(method, hook);
            }
        }
    }
}
