/*
 * Builds a small menu with save and save-as for PlantManager's current plan and places it just
 * under a given ImageTextBtn. Save stores the plan in place, notifies the plan list and shows a
 * toast. Save-as opens PlantSaveAsDialog prefilled with the current name and leaves all further
 * work to that dialog.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.callback.PlantSaveAsCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.commonlib.utils.ToastUtils;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.manager.PlantListStateObservable;
import com.obrevex.gamescript.manager.PlantManager;

/**
 * 保存按钮旁的小菜单: 保存, 另存为. 由调用者 show
 */
public class PlantSavePopMenuDialog {

    public final Dialog dialog;

    public PlantSavePopMenuDialog(Activity activity, ImageTextBtn saveItem) {
        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, otherwise Android throws; here
        // it removes the title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menuView = new LinearLayout(activity);
        menuView.setOrientation(LinearLayout.VERTICAL);
        menuView.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.BLACK_TRANSLUCENT), DensityUtils.dp2px(activity, 10f)));
        TextView saveView = new TextView(activity);
        TextView saveAsView = new TextView(activity);
        saveView.setText("保存");
        saveAsView.setText("另存为");
        for (TextView item : new TextView[]{saveView, saveAsView}) {
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(Color.parseColor(ColorsSet.WHITE));
            item.setPadding(DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 8f), DensityUtils.dp2px(activity, 15f), DensityUtils.dp2px(activity, 8f));
            menuView.addView(item);
        }
        // Save dismisses first, then stores the plan without changing its name or number, unlike
        // save-as.
        saveView.setOnClickListener(v -> {
            dialog.dismiss();
            PlantBean plant = PlantManager.getInstance().getCurrentPlant();
            PlantManager.getInstance().savePlant(activity);
            // The list is told about the plan under its existing name and number.
            PlantListStateObservable.getInstance().notifyPlantChanged(new PlantNameBean(plant.plantName, plant.num));
            ToastUtils.showShortToast(activity, "保存成功");
        });
        saveAsView.setOnClickListener(v -> {
            dialog.dismiss();
            // Both callback methods here are empty, so everything after save-as happens inside
            // PlantSaveAsDialog itself.
            new PlantSaveAsDialog(activity, PlantManager.getInstance().getPlantName(), "另存为", new PlantSaveAsCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSaveAs(String plantName, String pathPoints) {
                }
            });
        });
        dialog.setContentView(menuView);
        // A transparent window background lets the rounded drawable's corners show, and a dim of 0
        // leaves the screen behind fully visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0);
        // 显示在保存按钮下方
        int[] location = new int[2];
        // The anchor should already be laid out; otherwise its height is 0 and the menu overlaps
        // it instead of sitting below.
        saveItem.getLocationOnScreen(location);
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner. An anchor at (100,
        // 200) that is 60 px tall places the menu at (100, 260).
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.x = location[0];
        attributes.y = location[1] + saveItem.getHeight();
        dialog.getWindow().setAttributes(attributes);
    }
}
