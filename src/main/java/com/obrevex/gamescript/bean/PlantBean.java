/*
 * A serializable plan made of a named, numbered list of click points with loop settings, plus a
 * field-by-field equality check that walks both point lists in order.
 */
package com.obrevex.gamescript.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 方案: 名称, 序号, 循环间隔, 循环次数(0=无限), 点位列表
 */
public class PlantBean implements Serializable {
    public String plantName;
    public int num;
    public int interval;
    public int repeat;
    public List<ClickPointBean> clickPointBeans;

    /**
     * 名称, 数值和每个点位的数值都相同时为 true
     */
    public boolean beEquals(PlantBean other) {
        // A null other returns false first; after that both point lists are dereferenced, so each
        // plan must have a non-null clickPointBeans.
        if (other == null || !TextUtils.equals(plantName, other.plantName) || num != other.num
                || interval != other.interval || repeat != other.repeat
                || clickPointBeans.size() != other.clickPointBeans.size()) {
            return false;
        }
        // Lists of equal size are compared index by index, so the same points in a different order
        // count as different.
        for (int i = 0; i < clickPointBeans.size(); i++) {
            ClickPointBean a = clickPointBeans.get(i);
            ClickPointBean b = other.clickPointBeans.get(i);
            // Float coordinates are compared with !=, so the match must be exact: 10.0 and
            // 10.000001 differ.
            if (a.pointX != b.pointX || a.pointY != b.pointY || a.duration != b.duration
                    || a.interval != b.interval || a.num != b.num || a.repeat != b.repeat) {
                return false;
            }
        }
        return true;
    }
}
