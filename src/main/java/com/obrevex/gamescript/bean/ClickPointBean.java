package com.obrevex.gamescript.bean;

import java.io.Serializable;

/**
 * 点位: 窗口坐标, 点击时长, 点击间隔, 序号, 点击次数
 */
public class ClickPointBean implements Serializable {
    /**
     * No serialVersionUID is declared, so changing the fields changes the computed one and older
     * serialized copies fail to load.
     */
    public float pointX;
    public float pointY;
    public int duration;
    public int interval;
    public int num;
    public int repeat;
}
