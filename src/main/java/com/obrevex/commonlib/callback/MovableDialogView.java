/*
 * Lets a draggable dialog's content view expose its MovableDialogManager.
 */
package com.obrevex.commonlib.callback;

import com.obrevex.commonlib.manager.MovableDialogManager;

/**
 * 可拖动弹框的内容view, 持有拖动管理器
 */
public interface MovableDialogView {
    MovableDialogManager getMovableDialogManager();
}
