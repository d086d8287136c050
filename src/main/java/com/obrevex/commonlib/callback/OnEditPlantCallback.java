/*
 * Reports plan-edit outcomes: delete, cancel, first save, or an update with old and new names.
 */
package com.obrevex.commonlib.callback;

/**
 * 方案编辑回调
 */
public interface OnEditPlantCallback {
    void onDelete(String plantName, int num);

    void onCancel();

    void onSave(String name, int repeat, int interval);

    void onUpdate(String oldName, String newName, int repeat, int interval);
}
