package com.obrevex.speedlib.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obrevex.commonlib.callback.MovableDialogView;
import com.obrevex.commonlib.manager.MovableDialogManager;

/**
 * @Desc 悬浮图标
 */
public class SpeedIconView extends LinearLayout implements MovableDialogView {
    public final MovableDialogManager movableDialogManager;

    public SpeedIconView(Context context) {
        super(context);
        movableDialogManager = new MovableDialogManager(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the manager for dragging and click handling and is always consumed,
        // so child views never receive touches.
        getMovableDialogManager().onTouchEvent(event);
        return true;
    }


    @Override
    public MovableDialogManager getMovableDialogManager() {
        return movableDialogManager;
    }


}
