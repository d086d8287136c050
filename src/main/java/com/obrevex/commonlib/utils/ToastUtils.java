/*
 * Shows short or long toasts from a string or a string resource id. Any Throwable is printed
 * instead of thrown, for example a Resources.NotFoundException from a bad id or the
 * RuntimeException Toast raises on a thread without a Looper.
 */
package com.obrevex.commonlib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void showLongToast(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void showShortResToast(Context context, int resId) {
        try {
            // getString runs inside the try, so a bad resource id is caught like any other
            // failure.
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void showLongResToast(Context context, int resId) {
        try {
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
