/*
 * Listener for plan list events: a plan changed, was removed or was renamed, each given the
 * affected name entry.
 */
package com.obrevex.gamescript.itf;

import com.obrevex.gamescript.bean.PlantNameBean;

public interface OnPlantListStateChange {
    void onPlantChanged(PlantNameBean plantBean);
    void onPlantRemoved(PlantNameBean plantName);
    void onPlantRenamed(PlantNameBean plantName);
}
