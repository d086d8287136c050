/*
 * Reports plan toolbar events; PlantSettingDialog calls onClose after a delete and onPlantNamed
 * after a save.
 */
package com.obrevex.commonlib.callback;

/**
 * 方案工具栏回调
 */
public interface OnPlantMenuCallback {
    void onAddPoint();

    void onPlay();

    void onClose();

    void onPlantNamed(String plantName);
}
