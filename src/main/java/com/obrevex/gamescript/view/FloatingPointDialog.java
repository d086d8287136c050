package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.obrevex.commonlib.callback.OnEditPointCallback;
import com.obrevex.commonlib.callback.OnIconMoveListener;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.gamescript.manager.CurrentPlantPointDialogManager;
import com.obrevex.gamescript.manager.PlantManager;
import com.obrevex.gamescript.manager.PlantPlayManager;

public class FloatingPointDialog {

    public final Dialog dialog;
    public final ClickPointView pointView;

    public FloatingPointDialog(Activity activity, ClickPointBean clickPointBean, DialogInterface.OnDismissListener onDismissListener) {

        dialog = new Dialog(activity);
        // 移除默认的标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 不可取消
        dialog.setCancelable(false);

        pointView = new ClickPointView(activity, clickPointBean);


        pointView.getMovableDialogManager().setOnIconMoveListener(new OnIconMoveListener() {

            public WindowManager.LayoutParams layoutParams;

            @Override
            public void onMove(float x, float y) {

                if (PlantPlayManager.get().isRunning()) {
                    return;
                }
                layoutParams = dialog.getWindow().getAttributes();
                layoutParams.x = (int) (x - pointView.getWidth() / 2f);
                layoutParams.y = (int) (y - pointView.getHeight() / 2f);

                clickPointBean.pointX = layoutParams.x;
                clickPointBean.pointY = layoutParams.y;


                dialog.getWindow().setAttributes(layoutParams);
            }

            @Override
            public void onClick() {
                if (PlantPlayManager.get().isRunning()) {
                    Toast.makeText(activity, "方案正在执行，不可设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                PointPopMenuDialog pointPopMenuDialog = new PointPopMenuDialog(activity, pointView.getClickPointBean(), new OnEditPointCallback() {
                    @Override
                    public void onSave(int repeat, int interval, int duration) {

                        pointView.getClickPointBean().repeat = repeat;
                        pointView.getClickPointBean().interval = interval;
                        pointView.getClickPointBean().duration = duration;
                    }

                    @Override
                    public void onDelete() {

                        PlantManager.getInstance().removeClickPoint(pointView.getClickPointBean());
                        CurrentPlantPointDialogManager.getInstance().removeDialog(FloatingPointDialog.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                pointPopMenuDialog.show(pointView);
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

        layoutParams.x = (int) clickPointBean.pointX;
        layoutParams.y = (int) clickPointBean.pointY;


        // 应用LayoutParams到Window
        dialog.getWindow().setAttributes(layoutParams);
    }

    public final void initContentView() {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(pointView.getPointSize(), pointView.getPointSize());
        dialog.setContentView(pointView, layoutParams);
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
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

    public int getWindowX() {
        return dialog.getWindow().getAttributes().x;
    }

    public int getWindowY() {
        return dialog.getWindow().getAttributes().y;
    }

    public void setText(String text) {
        pointView.setText(text);
    }
}
