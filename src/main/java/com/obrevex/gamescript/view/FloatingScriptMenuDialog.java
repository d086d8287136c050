package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obrevex.commonlib.callback.OnIconMoveListener;
import com.obrevex.commonlib.callback.OnPlantMenuCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.gamescript.itf.OnDismissMainMenu;
import com.obrevex.gamescript.manager.CurrentPlantPointDialogManager;

public class FloatingScriptMenuDialog {

    public final Dialog dialog;
    public final Activity activity;
    public ScriptMenuView menuView;

    public FloatingScriptMenuDialog(Activity activity, OnDismissMainMenu onDismissListener) {
        this.activity = activity;

        dialog = new Dialog(activity);
        // 移除默认的标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 不可取消
        dialog.setCancelable(false);

        menuView = new ScriptMenuView(activity, new OnPlantMenuCallback() {
            @Override
            public void onPlantNamed(String plantName) {
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                CurrentPlantPointDialogManager.getInstance().hideAllDialogs();
                CurrentPlantPointDialogManager.instance.clearDialogs();
                dialog.dismiss();
            }

            @Override
            public void onPlay() {

                onDismissListener.onDismiss();
            }

            @Override
            public void onAddPoint() {
                onDismissListener.onDismiss();
            }
        });


        menuView.getMovableDialogManager().setOnIconMoveListener(new OnIconMoveListener() {

            public WindowManager.LayoutParams layoutParams;

            @Override
            public void onMove(float x, float y) {

                layoutParams = dialog.getWindow().getAttributes();
                layoutParams.x = (int) (x - menuView.getWidth() / 2f);
                layoutParams.y = (int) (y - menuView.getHeight() / 2f);
                dialog.getWindow().setAttributes(layoutParams);
            }

            @Override
            public void onClick() {
            }
        });

        initContentView();
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        dialog.getWindow().setDimAmount(0);

        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(ColorsSet.TRANSPARENT)));


        // 获取Window的LayoutParams
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.x = 0;
        layoutParams.y = DensityUtils.dp2px(activity, 200);


        // 应用LayoutParams到Window
        dialog.getWindow().setAttributes(layoutParams);
    }



    public final void initContentView() {


        dialog.setContentView(menuView);
    }


    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

}
