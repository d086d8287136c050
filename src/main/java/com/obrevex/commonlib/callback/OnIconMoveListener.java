/*
 * Reports drags of the floating icon in screen coordinates, and taps on it.
 */
package com.obrevex.commonlib.callback;

/**
 * 悬浮图标拖动和点击回调, 坐标为屏幕坐标
 */
public interface OnIconMoveListener {
    void onMove(float x, float y);

    void onClick();
}
