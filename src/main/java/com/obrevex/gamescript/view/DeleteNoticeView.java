package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.callback.OnPointMenuCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.speedlib.view.CustomLinearLayout;

public class DeleteNoticeView extends CustomLinearLayout {

    public OnPointMenuCallback callback;
    public DeleteNoticeView(Activity activity, OnPointMenuCallback callback) {
        super(activity);
        this.callback = callback;
        setOrientation(VERTICAL);
        setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.WHITE),
                DensityUtils.dp2px(activity, 10)));

        //标题
        TextView textView = new TextView(activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        textView.setText("温馨提示");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(activity, 20);
        layoutParams.leftMargin = DensityUtils.dp2px(activity, 15);
        layoutParams.rightMargin = DensityUtils.dp2px(activity, 15);
        addView(textView, layoutParams);

        //提示内容
        TextView contentView = new TextView(activity);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        contentView.setText("删除后点位和方案数据无法恢复，是否要继续删除");
        addView(contentView, layoutParams);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 20));
        linearLayout.setOrientation(HORIZONTAL);

        TextView cancelText = new TextView(activity);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelText.setTextColor(Color.parseColor(ColorsSet.WHITE));
        cancelText.setGravity(Gravity.CENTER);
        cancelText.setPadding(0, DensityUtils.dp2px(activity, 5), 0, DensityUtils.dp2px(activity, 5));
        cancelText.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY),
                DensityUtils.dp2px(activity, 10)));
        cancelText.setText("取消");
        cancelText.setOnClickListener(v -> {
            callback.onCancel();
        });

        TextView confirmText = new TextView(activity);
        confirmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        confirmText.setTextColor(Color.parseColor(ColorsSet.WHITE));
        confirmText.setGravity(Gravity.CENTER);
        confirmText.setPadding(0, DensityUtils.dp2px(activity, 5), 0, DensityUtils.dp2px(activity, 5));
        confirmText.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.getThemeColor(getContext())),
                DensityUtils.dp2px(activity, 10)));
        confirmText.setText("确定");
        confirmText.setOnClickListener(v -> {
            callback.onConfirm();
        });


        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        cancelParams.leftMargin = DensityUtils.dp2px(activity, 15);
        cancelParams.rightMargin = DensityUtils.dp2px(activity, 15);
        cancelParams.weight = 1;
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        confirmParams.rightMargin = DensityUtils.dp2px(activity, 15);
        confirmParams.leftMargin = DensityUtils.dp2px(activity, 15);
        confirmParams.weight = 1;
        linearLayout.addView(cancelText, cancelParams);
        linearLayout.addView(confirmText, confirmParams);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin =  DensityUtils.dp2px(activity, 20);
        buttonsParams.bottomMargin =  DensityUtils.dp2px(activity, 15);
        addView(linearLayout, buttonsParams);
    }
}
