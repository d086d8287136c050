/*
 * Shows a small vertical menu for one click point with three items: edit, delete and cancel. It
 * owns no popup or dialog; each item only calls back, so PointPopMenuDialog decides what closing
 * means. Edit first fires the menu's onCancel, which in PointPopMenuDialog dismisses the popup. It
 * then opens a PointSettingDialog for the point and passes along the edit callback, so the
 * settings result goes straight back to the original caller.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.callback.OnEditPointCallback;
import com.obrevex.commonlib.callback.OnPointMenuCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.speedlib.view.CustomLinearLayout;

public class PointPopMenuView extends CustomLinearLayout {

    public ClickPointBean point;
    public OnPointMenuCallback menuCallback;
    public OnEditPointCallback editCallback;
    /**
     * This starts as the same object as point; onEditClicked hands this field, not point, to the
     * settings dialog.
     */
    public ClickPointBean editingPoint;

    public PointPopMenuView(Activity activity, ClickPointBean point, OnPointMenuCallback menuCallback, OnEditPointCallback editCallback) {
        super(activity);
        this.point = point;
        this.menuCallback = menuCallback;
        this.editCallback = editCallback;
        setOrientation(LinearLayout.VERTICAL);
        editingPoint = point;
        setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.BLACK_TRANSLUCENT), DensityUtils.dp2px(activity, 10f)));
        //设置点位
        TextView textPointSetting = new TextView(activity);
        textPointSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textPointSetting.setTextColor(Color.parseColor(ColorsSet.WHITE));
        textPointSetting.setPadding(DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 10f), DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 5f));
        textPointSetting.setText("设置点位");
        addView(textPointSetting, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textPointSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the constructor's callbacks rather than the public fields, so replacing
                // those fields later does not change this item.
                onEditClicked(menuCallback, activity, editCallback, v);
            }
        });

        //删除点位
        {
            TextView textPointDelete = new TextView(activity);
            textPointDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textPointDelete.setTextColor(Color.parseColor(ColorsSet.RED_ORANGE));
            textPointDelete.setPadding(DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 10f), DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 5f));
            textPointDelete.setText("删除点位");
            addView(textPointDelete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textPointDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reports only through the menu callback; OnEditPointCallback.onDelete
                    // is reached only if that callback forwards it, as PointPopMenuDialog does.
                    menuCallback.onDelete();
                }
            });
        }

        //取消
        {
            TextView textCancel = new TextView(activity);
            textCancel.setGravity(Gravity.CENTER);
            textCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textCancel.setTextColor(Color.parseColor(ColorsSet.WHITE));
            textCancel.setPadding(DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 5f), DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 10f));
            textCancel.setText("取消");
            addView(textCancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            textCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuCallback.onCancel();
                }
            });
        }
    }

    /**
     * The menu closes before the settings dialog appears. The PointSettingDialog constructor shows
     * the dialog itself, so no reference to it is kept here.
     */
    private void onEditClicked(OnPointMenuCallback menuCallback, Activity activity, OnEditPointCallback editCallback, View view) {
        menuCallback.onCancel();
        new PointSettingDialog(activity, editingPoint, editCallback);
    }


}
