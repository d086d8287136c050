/*
 * Converts dp to pixels. dpToPx and dp2px both delegate to DeviceUtils.dpToPx and return ints.
 * dpToPxFloat multiplies by the display density and keeps the fraction: 1.5 dp at density 2 gives
 * 3.0.
 */
package com.obrevex.commonlib.utils;

import android.content.Context;

import com.tellerel.gamesdk.common.utils_base.misc.DeviceUtils;

/**
 * dp 与 px 换算
 */
public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
