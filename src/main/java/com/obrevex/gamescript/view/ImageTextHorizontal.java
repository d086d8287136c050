package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.ResUtil;
import com.obrevex.speedlib.view.CustomLinearLayout;

public class ImageTextHorizontal extends CustomLinearLayout {


    public ImageTextHorizontal(Activity activity) {
        super(activity);
        setOrientation(LinearLayout.HORIZONTAL);    // 设置水平排列
        setGravity(Gravity.CENTER);

        // 创建ImageView
        ImageView imageView = new ImageView(activity);


        imageView.setBackgroundDrawable(ResUtil.loadDrawable(activity, "wyss_add_script.png"));

        // 为ImageView设置布局参数（大小为60）
        LayoutParams imageParams = new LayoutParams(
                scaleBy1080(60), scaleBy1080(60));

        // 向容器添加ImageView
        addView(imageView, imageParams);


        // 创建TextView
        TextView textView = new TextView(activity);
        textView.setText("创建新方案");
        textView.setTextColor(Color.parseColor(ColorsSet.getSelectableTextColor(activity, true)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 为TextView设置布局参数（用wrap_content）
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


        textParams.leftMargin = scaleBy1080(6);

        // 向容器添加TextView
        addView(textView, textParams);


    }

}
