/*
 * Returns the shared corner radius of 7 dp, turned into pixels by DensityUtils.dpToPx.
 */
package com.obrevex.commonlib.style;

import android.content.Context;

import com.obrevex.commonlib.utils.DensityUtils;

public class CommonDrawableRadio {
    /**
     * 通用圆角半径
     */
    public static int getRadius(Context context) {
        return DensityUtils.dpToPx(context, 7);
    }
}
