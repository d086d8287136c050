/*
 * Custom speed settings; SpeedMenuView shows notice() below its speed row.
 */
package com.obrevex.speedlib.style;

/**
 * 自定义加速配置
 */
public interface CustomSpeedInterface {
    int maxSpeed();

    String notice();

    float stepping();
}
