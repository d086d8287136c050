/*
 * Called to close the main menu, for example by SpeedMenuView's hide button.
 */
package com.obrevex.commonlib.callback;

/**
 * 关闭主菜单回调
 */
public interface OnCloseMainMenuCallback {
    void onCloseMainMenu();
}
