package com.obrevex.speedlib.view;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * @Desc 自定义线性布局
 */
public abstract class CustomLinearLayout extends LinearLayout {
    public int maxSide;
    public int minSide;
    public boolean landscape;//是否横屏

    public CustomLinearLayout(Activity activity) {
        super(activity);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Taking min and max keeps scaling on the short side whatever the rotation. The landscape
        // flag is fixed when the view is built.
        minSide = Math.min(height, width);
        maxSide = Math.max(height, width);
        landscape = width > height;
    }

    /**
     * 按1080计算百分比大小，单位px
     */
    public int scaleBy1080(int v) {
        if (v == 0) {
            return 0;
        }
        if (minSide == 1080) {
            return v;
        }
        // Scales against the short side, e.g. 540 with a 720 px short side gives 360. A nonzero
        // input that truncates to 0 returns 1.
        int scaled = (int) ((v / 1080.0f) * minSide);
        if (scaled == 0) {
            return 1;
        }
        return scaled;
    }

    /**
     * 按720计算百分比大小，单位px
     */
    public int scaleBy720(int v) {
        if (v == 0) {
            return 0;
        }
        if (minSide == 720) {
            return v;
        }
        int scaled = (int) ((v / 720.0f) * minSide);
        if (scaled == 0) {
            return 1;
        }
        return scaled;
    }
}
