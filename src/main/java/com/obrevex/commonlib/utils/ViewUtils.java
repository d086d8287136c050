/*
 * Helpers that size dialogs from the window's display size and test whether a screen point falls
 * inside a view.
 */
package com.obrevex.commonlib.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewUtils {

    public static int getDialogWidth(Activity context) {
        Point outSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(outSize);
        // The width is 96% of the shorter display side, minus the value DensityUtils.dpToPxFloat
        // gives for 3 dp, and the result is truncated. For example, a shorter side of 1080 gives
        // 1036.8 before the offset is subtracted.
        return (int) (Math.min(outSize.x,outSize.y)*0.96f-DensityUtils.dpToPxFloat(context,3f));
    }

    public static int getMinScreenSide(Activity context) {
        Point outSize = new Point();
        // Display.getSize reports the size for the current rotation and can leave out system decor
        // such as the navigation bar, so this can be smaller than the physical screen.
        context.getWindowManager().getDefaultDisplay().getSize(outSize);
        return Math.min(outSize.x,outSize.y);
    }


    public static boolean isPointInView(View v, int x, int y) {
        if (v==null)return false;
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        // All edges count as inside, so x equal to left plus the measured width still hits. The
        // test uses measured size and on-screen location, so x and y must be raw screen
        // coordinates such as getRawX and getRawY. A view that has not been measured has zero size
        // and matches only its top-left point.
        return top <= y && y <= bottom && left <= x && x <= right;
    }

}
