package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obrevex.commonlib.callback.OnPointMenuCallback;
import com.obrevex.commonlib.utils.ViewUtils;

public class DeleteNoticeDialog {

    public AlertDialog dialog;
    public DeleteNoticeDialog(Activity activity, OnPointMenuCallback callback) {
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }

                return false;
            }
        });

        dialog.show();

        int dialogWidth = ViewUtils.getDialogWidth(activity);
        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT,0, 0, 0);
        DeleteNoticeView deleteNoticeView = new DeleteNoticeView(activity, new OnPointMenuCallback() {

            @Override
            public void onCancel() {

                dialog.dismiss();
                callback.onCancel();
            }

            @Override
            public void onConfirm() {

                dialog.dismiss();

                callback.onConfirm();
            }
        });
        dialog.setContentView(deleteNoticeView,layoutParams);


        dialog.getWindow().setGravity(Gravity.CENTER);


        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    public AlertDialog getDialog() {
        return dialog;
    }
}
