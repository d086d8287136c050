/*
 * Shows a PointPopMenuView in a PopupWindow just below an anchor view and turns the menu's events
 * into popup handling. Cancel only dismisses the popup, while delete dismisses it and then
 * forwards to the edit callback's onDelete. The edit callback is also handed to the view, which
 * passes it on to the settings dialog it opens.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obrevex.commonlib.callback.OnEditPointCallback;
import com.obrevex.commonlib.callback.OnPointMenuCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.gamescript.bean.ClickPointBean;

public class PointPopMenuDialog {

    public final PopupWindow popupWindow;
    public PointPopMenuView menuView;

    public PointPopMenuDialog(Activity activity, ClickPointBean point, OnEditPointCallback callback) {
        // These callbacks read popupWindow only when a menu item is clicked, by which time the
        // constructor has assigned it below.
        menuView = new PointPopMenuView(activity, point, new OnPointMenuCallback() {
            @Override
            public void onCancel() {
                PointPopMenuDialog.this.popupWindow.dismiss();
            }

            @Override
            public void onDelete() {
                PointPopMenuDialog.this.popupWindow.dismiss();
                callback.onDelete();
            }
        }, callback);
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.TRANSPARENT), DensityUtils.dp2px(activity, 10f)));
        // Because a background drawable is set, touches outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

}
