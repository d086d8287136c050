package com.obrevex.speedlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrevex.commonlib.callback.OnIconMoveListener;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.icon.IconSet;
import com.obrevex.commonlib.utils.ResUtil;

/**
 * @Desc 悬浮按钮弹框
 */
public class FloatingIconDialog {
    public final Activity activity;
    public FloatingMenuDialog menuDialog;
    public final Dialog dialog;
    public final int iconSize;

    public FloatingIconDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // iconSize must be set before initIconView, which uses it for the image size and for
        // centring the window in the move callback.
        iconSize = computeIconSize();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);                       //设置无标题
        dialog.setCancelable(false);                                                //点击返回无法消失
        initIconView();
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);                  //指定位置 左，上
        // Not focusable, so touches outside the icon and key events go to the activity underneath.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);        //可触摸非弹框位置
        dialog.getWindow().setDimAmount(0);
        // Size and position are applied after show(). The offsets count from the top-left corner
        // set by the gravity above.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(ColorsSet.TRANSPARENT)));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = iconSize;
        attributes.height = iconSize;
        attributes.x = 0;
        attributes.y = 350;
        dialog.getWindow().setAttributes(attributes);
    }

    public void initIconView() {
        SpeedIconView iconView = new SpeedIconView(this.activity);
        iconView.getMovableDialogManager().setOnIconMoveListener(new OnIconMoveListener() {
            public WindowManager.LayoutParams attr;

            @Override
            public void onMove(float centerX, float centerY) {
                attr = dialog.getWindow().getAttributes();
                // The manager reports the icon centre. Half the icon is subtracted so the window's
                // top-left follows it, e.g. centre 300 with size 120 gives x 240.
                attr.x = (int) (centerX - (iconSize / 2f));
                attr.y = (int) (centerY - (iconSize / 2f));
                dialog.getWindow().setAttributes(attr);
            }

            @Override
            public void onClick() {
                openMenu();
            }
        });
        iconView.setOrientation(LinearLayout.VERTICAL);
        iconView.setBackgroundColor(Color.parseColor(ColorsSet.TRANSPARENT));
        ImageView iconIV = new ImageView(this.activity);
        iconIV.setClickable(false);
        iconIV.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.addView(iconIV, new LinearLayout.LayoutParams(iconSize, iconSize));
        Bitmap bitmap = ResUtil.loadAssetBitmap(this.activity, IconSet.getSpeedUpIcon(this.activity));
        iconIV.setImageBitmap(bitmap);

        dialog.setContentView(iconView);
        iconView.setOnClickListener(v -> {
        });
    }

    /**
     * The menu is built once and reused. The icon hides while the menu is open and is shown again
     * by onMenuDismissed.
     */
    public final void openMenu() {
        if (this.menuDialog == null) {
            this.menuDialog = new FloatingMenuDialog(this.activity, this::onMenuDismissed);
        }
        this.menuDialog.show();
        dialog.dismiss();
    }

    /**
     * 计算悬浮图标大小
     */
    public int computeIconSize() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        // The icon side is 1/19 of the screen diagonal, e.g. 1080×1920 gives a diagonal of about
        // 2203 and an icon of 115 px.
        double diagonal = Math.sqrt(width * width + height * height);
        return (int) (diagonal / 19.0);
    }


    public Dialog getDialog() {
        return dialog;
    }

    private void onMenuDismissed(DialogInterface di) {
        if (dialog != null) {
            dialog.show();
        }
    }
}
