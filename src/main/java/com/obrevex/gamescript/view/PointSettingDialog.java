/*
 * Opens a centered AlertDialog holding a PointSettingView for one click point. It wraps the
 * caller's OnEditPointCallback so the dialog is dismissed before each cancel or save is forwarded.
 * All the work happens in the constructor, which shows the dialog at once.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.obrevex.commonlib.callback.OnEditPointCallback;
import com.obrevex.commonlib.utils.ViewUtils;
import com.obrevex.gamescript.bean.ClickPointBean;

public class PointSettingDialog {

    public ClickPointBean point;
    public AlertDialog dialog;

    public PointSettingDialog(Activity act, ClickPointBean point, OnEditPointCallback callback) {
        dialog = new AlertDialog.Builder(act).create();
        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves every key to default handling, so back still cancels the dialog
        // even though outside touches do not. That path does not go through the wrapped onCancel.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //不拦截按键
                return false;
            }
        });
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and that would replace content set earlier.
        dialog.show();
        int width = ViewUtils.getDialogWidth(act);
        // The width comes from ViewUtils.getDialogWidth and the height wraps the content; the
        // type, flags and format arguments are all 0.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, 0);
        PointSettingView contentView = new PointSettingView(act, point, new OnEditPointCallback() {
            @Override
            public void onDelete() {

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                callback.onCancel();
            }

            @Override
            public void onSave(int repeat, int interval, int duration) {
                dialog.dismiss();
                callback.onSave(repeat, interval, duration);
            }
        });
        dialog.setContentView(contentView, lp);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Clearing these flags lets the dialog window take focus and use the input method, so the
        // fields in the content can raise the soft keyboard. The input mode then asks for the
        // keyboard once the window is focused.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

}
