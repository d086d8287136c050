package com.obrevex.commonlib.callback;

/**
 * 菜单回调: 取消, 确认, 删除
 */
public interface OnPointMenuCallback {
    /**
     * Only onCancel must be implemented. Confirm and delete do nothing by default.
     */
    void onCancel();

    default void onConfirm() {
    }

    default void onDelete() {
    }
}
