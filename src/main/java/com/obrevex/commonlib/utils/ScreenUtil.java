/*
 * Screen geometry helpers. They work out distances between points, screen size and orientation
 * from DisplayMetrics, and scale design sizes against the shorter screen side for a 720 or 1080
 * pixel reference width.
 */
package com.obrevex.commonlib.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.ViewConfiguration;

public class ScreenUtil {
    public static int distance(PointF a,PointF b){
        // Each axis difference is truncated to int before the square root and the result is
        // truncated again. For example, a difference of (3.9, 4.9) becomes (3, 4) and gives 5.
        int x = (int) Math.abs(a.x - b.x);
        int y = (int) Math.abs(a.y - b.y);
        return (int) Math.sqrt(Math.pow(x,2)+Math.pow(y,2));
    }
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 竖屏 */
    public static boolean isPortrait(Context context) {
        // A square display counts as not portrait.
        return context.getResources().getDisplayMetrics().widthPixels
            < context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int scaleBy720(Context context,int dp) {
        if (dp == 0) {
            return 0;
        }
        // This scales against the shorter side, so the result is the same in both orientations.
        // For example, 100 on a 1080x2340 screen gives 100 / 720 * 1080 = 150. A nonzero input
        // that comes out at 0 or less, such as -10 giving -15, is returned as 1.
        int res = (int) (dp / 720F * (getScreenWidth(context) >= getScreenHeight(context) ? getScreenHeight(context) : getScreenWidth(context)));
        return res <= 0 ? 1 : res;
    }

    public static int getTouchSlop(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static int scaleBy1080(Context context,int dp) {
        if (dp == 0) {
            return 0;
        }
        // The 1080 reference works the same way. For example, 100 on a 720-wide screen gives 100 /
        // 1080 * 720 = 66.67, which truncates to 66.
        int res = (int) (dp / 1080F * (getScreenWidth(context) >= getScreenHeight(context) ? getScreenHeight(context) : getScreenWidth(context)));
        return res <= 0 ? 1 : res;
    }


}
