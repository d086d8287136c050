/*
 * Fixes the speed library's tuning: a top multiplier of 50, steps of 0.5 between values, and a
 * fixed warning text.
 */
package com.almevio.wsdk;

import com.obrevex.speedlib.style.CustomSpeedInterface;

//加速配置
public class SpeedConfig implements CustomSpeedInterface {
 
 
    @Override//最大加速倍速
    public int maxSpeed() {
        return 50;
    }
 
    @Override//提示语句
    public String notice() {
        return "部分游戏使用加速器会封号卡顿闪退没有加速效果，请酌情使用";
    }
 
    @Override//加速步进
    public float stepping() {
        return 0.5f;
    }
}
