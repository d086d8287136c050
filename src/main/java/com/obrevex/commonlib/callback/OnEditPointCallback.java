/*
 * Reports point-edit outcomes: delete, cancel, or save with repeat count, interval and duration.
 */
package com.obrevex.commonlib.callback;

/**
 * 点位编辑回调
 */
public interface OnEditPointCallback {
    void onDelete();

    void onCancel();

    void onSave(int repeat, int interval, int duration);
}
