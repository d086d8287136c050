package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.api.Sppt;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.icon.IconSet;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.commonlib.utils.ResUtil;
import com.obrevex.commonlib.utils.StateDrawableUtils;
import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.speedlib.view.CustomLinearLayout;

/**
 * 创建方案页 方案名列表item
 */
public class PlantListItemView extends CustomLinearLayout {


    public TextView nameView;

    public ImageView imageView;
    public LinearLayout contentLayout;


    public View getContentView() {
        return contentLayout;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public PlantNameBean plantNameBean;

    public PlantListItemView(Activity activity) {
        super(activity);


        contentLayout = new LinearLayout(activity);
        contentLayout.setBackground(StateDrawableUtils.createSelectedRoundSelector(
                Color.parseColor(ColorsSet.WHITE),
                scaleBy720(10),
                scaleBy720(2),
                Color.parseColor(ColorsSet.LIGHT_GREY),
                Color.parseColor(ColorsSet.OFF_WHITE),
                scaleBy720(10),
                scaleBy720(2),
                Color.parseColor(ColorsSet.LIGHT_GREY)
        ));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = scaleBy720(10);
        addView(contentLayout, layoutParams);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);

        nameView = new TextView(activity);
        nameView.setPadding(DensityUtils.dp2px(activity, 15), DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 20), DensityUtils.dp2px(activity, 10));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        nameParams.weight = 1;
        contentLayout.addView(nameView, nameParams);

        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Sppt.getBusinessChannel(activity).equals("wyss")) {
            imageView.setBackgroundColor(Color.parseColor(ColorsSet.CHARCOAL));
        }
        LayoutParams imageViewLayoutParams = new LayoutParams(scaleBy720(54), scaleBy720(54));

        imageViewLayoutParams.rightMargin = DensityUtils.dp2px(activity, 15);
        contentLayout.addView(imageView, imageViewLayoutParams);

        imageView.setImageBitmap(ResUtil.loadBitmap(activity, IconSet.getDeleteIcon(activity)));
    }

    public void setPlantNameBean(PlantNameBean plantNameBean) {
        this.plantNameBean = plantNameBean;
        nameView.setText(plantNameBean.plantName);
    }
}
