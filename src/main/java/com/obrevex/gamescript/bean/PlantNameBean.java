/*
 * A name-and-number pair sent to PlantListStateObservable when a plan is saved, renamed or
 * removed.
 */
package com.obrevex.gamescript.bean;

import java.io.Serializable;

/**
 * 方案名索引项
 */
public class PlantNameBean implements Serializable {
    public String plantName;
    public int num;

    public PlantNameBean(String plantName, int num) {
        this.plantName = plantName;
        this.num = num;
    }
}
