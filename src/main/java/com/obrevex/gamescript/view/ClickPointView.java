package com.obrevex.gamescript.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obrevex.commonlib.callback.MovableDialogView;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.manager.MovableDialogManager;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.gamescript.bean.ClickPointBean;

/**
 * 点击点的一个view
 */
public class ClickPointView extends TextView implements MovableDialogView {

    public static final String TAG = "ClickPointView";
    public final MovableDialogManager movableDialogManager;

    public ClickPointBean getClickPointBean() {
        return clickPointBean;
    }

    public ClickPointBean clickPointBean;


    @Override
    public MovableDialogManager getMovableDialogManager() {
        return movableDialogManager;
    }


    public int getPointSize() {
        return pointSize;
    }

    public final int pointSize;

    public final Paint paint = new Paint();


    public ClickPointView( Context context, ClickPointBean clickPointBean) {
        super(context);
        this.clickPointBean = clickPointBean;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(context, 14));
        pointSize = DensityUtils.dp2px(context, 26);
        setTextColor(Color.parseColor(ColorsSet.WHITE));
        setGravity(Gravity.CENTER);

        movableDialogManager = new MovableDialogManager(context );
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.reset();
        paint.setColor(Color.parseColor(ColorsSet.CHARCOAL));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
        canvas.drawCircle((float) pointSize / 2, (float) pointSize / 2, (float) pointSize / 2 - DensityUtils.dp2px(getContext(), 1), paint);
        paint.setColor(Color.parseColor(ColorsSet.WHITE));
        canvas.drawCircle((float) pointSize / 2, (float) pointSize / 2, (float) pointSize / 2 - DensityUtils.dp2px(getContext(), 2), paint);
        paint.setColor(Color.parseColor(ColorsSet.getThemeColor(getContext())));
        canvas.drawCircle((float) pointSize / 2, (float) pointSize / 2, (float) pointSize / 2 - DensityUtils.dp2px(getContext(), 3), paint);


        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(pointSize, pointSize);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        movableDialogManager.onTouchEvent(event);




        return true;
    }


}
