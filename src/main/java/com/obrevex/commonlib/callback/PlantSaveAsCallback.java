package com.obrevex.commonlib.callback;

/**
 * 方案另存为回调, pathPoints 为 x,y 点位以 ; 连接
 */
public interface PlantSaveAsCallback {
    void onCancel();

    /**
     * pathPoints is an empty string when the plan has no points.
     */
    void onSaveAs(String plantName, String pathPoints);
}
