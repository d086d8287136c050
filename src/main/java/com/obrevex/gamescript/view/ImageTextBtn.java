package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.ResUtil;
import com.obrevex.commonlib.view.SelectedStateTextView;
import com.obrevex.speedlib.view.CustomLinearLayout;

public class ImageTextBtn extends CustomLinearLayout {


    public ImageView imageView;
    public SelectedStateTextView textView;

    public ImageView getImageView() {
        return imageView;
    }

    public SelectedStateTextView getTextView() {
        return textView;
    }

    public ImageTextBtn(Activity activity) {
        super(activity);
        setOrientation(LinearLayout.VERTICAL);    // 设置垂直排列
        setGravity(Gravity.CENTER);

        imageView = new ImageView(activity);


        textView = new SelectedStateTextView(activity);
        textView.setTextColor(Color.parseColor(ColorsSet.WHITE));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);


        LayoutParams imageParams = new LinearLayout.LayoutParams(scaleBy1080(42), scaleBy1080(42));

        LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = scaleBy1080(15);


        addView(imageView, imageParams);

        addView(textView, textParams);

    }

    public void setImageViewRes(String assetsPath) {


        imageView.setImageBitmap(ResUtil.loadAssetBitmap(getContext(), assetsPath));
    }


    @Override
    public void setSelected(boolean selected) {

        super.setSelected(selected);
        imageView.setSelected(selected);
        textView.setSelected(selected);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setStateDrawable(StateListDrawable stateDrawable) {
        imageView.setBackgroundDrawable(stateDrawable);
    }

}
