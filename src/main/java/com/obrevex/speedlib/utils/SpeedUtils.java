package com.obrevex.speedlib.utils;

import com.obrevex.speedlib.api.AiShouYou;

/**
 * @Desc 加速工具类
 */
public class SpeedUtils {
    public static final int DEFAULT_MAX_SPEED = 100;//默认最大可加速倍数
    public static final float DEFAULT_STEP = 0.5f;
    public static float speedStep = DEFAULT_STEP;//步进

    /**
     * 获得加速
     */
    public static float getSpeedForLevel(int level) {
        if (level > 1) {
            if (AiShouYou.getCustomSpeedInterface() != null && AiShouYou.getCustomSpeedInterface().stepping() > 0) {
                // A positive custom step overwrites the shared static field, so it stays in effect
                // for later calls even after the custom interface is gone.
                speedStep = AiShouYou.getCustomSpeedInterface().stepping();
            }
            // Each level above 1 adds one step, e.g. level 5 with step 0.5 gives 1 + 4 × 0.5 =
            // 3.0.
            return 1f + ((level - 1) * speedStep);
        } else {
            return 1;
        }
    }

    public static int getMaxSpeed() {
        if (AiShouYou.getCustomSpeedInterface() != null && AiShouYou.getCustomSpeedInterface().maxSpeed() > 0) {
            return AiShouYou.getCustomSpeedInterface().maxSpeed();
        } else {
            return DEFAULT_MAX_SPEED;
        }
    }
}
