/*
 * Tells a tap from a drag in one touch gesture, using raw screen coordinates. The caller feeds
 * each MotionEvent in order to onTouchEvent. ACTION_DOWN records the start point, and once a move
 * passes the system touch slop every later move is sent to the listener. An ACTION_UP with no drag
 * is reported as a click. The start point, current point and dragging flag carry over between
 * calls, so events from different gestures must not be mixed.
 */
package com.obrevex.commonlib.manager;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.obrevex.commonlib.callback.OnIconMoveListener;
import com.obrevex.commonlib.utils.ScreenUtil;

public class MovableDialogManager {
    /**
     * Only ACTION_DOWN clears this, so it stays true after ACTION_UP until the next gesture
     * starts.
     */
    public boolean dragging = false;
    public final PointF downPoint;
    public final PointF currentPoint;
    public OnIconMoveListener moveListener;
    public final Context context;

    public MovableDialogManager(Context context) {
        this.context = context;
        downPoint = new PointF();
        currentPoint = new PointF();
    }

    /**
     * 移动超过触摸阈值后进入拖动状态, 返回是否正在拖动
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                downPoint.x = event.getRawX();
                downPoint.y = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                currentPoint.x = event.getRawX();
                currentPoint.y = event.getRawY();
                if (dragging) {
                    dispatchMove(event);
                }else if (ScreenUtil.distance(downPoint,currentPoint)>ViewConfiguration.get(context).getScaledTouchSlop()){
                    // After the threshold is crossed once, each later move is sent without a fresh
                    // distance check.
                    dragging = true;
                    dispatchMove(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!dragging&&moveListener!=null){
                    moveListener.onClick();
                }
                break;
            }
        }
        // The return is true from the first move past the slop through ACTION_UP, so the caller
        // can consume those events instead of passing them on.
        return dragging;
    }

    public final void dispatchMove(MotionEvent event) {
        if (moveListener!=null){
            moveListener.onMove(event.getRawX(),event.getRawY());
        }
    }

    public void setOnIconMoveListener(OnIconMoveListener listener) {
        moveListener = listener;
    }
}
