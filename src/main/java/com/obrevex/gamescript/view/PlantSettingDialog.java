/*
 * Builds a centred AlertDialog around a PlantSettingView and turns each edit outcome into
 * PlantManager storage calls and the matching list and toolbar events. A delete waits for
 * confirmation in a DeleteNoticeDialog. A first save stores the name and settings and reports a
 * change; an update renames only when the name differs, then saves and reports a rename. Every
 * outcome except cancel ends by dismissing this dialog and then calling the toolbar callback.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.obrevex.commonlib.callback.OnEditPlantCallback;
import com.obrevex.commonlib.callback.OnPlantMenuCallback;
import com.obrevex.commonlib.callback.OnPointMenuCallback;
import com.obrevex.commonlib.utils.ViewUtils;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.manager.PlantListStateObservable;
import com.obrevex.gamescript.manager.PlantManager;

/**
 * Dialog holding a PlantSettingView. It stores, renames or deletes the plan and tells the list and
 * the toolbar.
 */
public class PlantSettingDialog {

    public AlertDialog dialog;

    public PlantSettingDialog(Activity activity, PlantBean plantBean, OnPlantMenuCallback callback) {
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width comes from ViewUtils.getDialogWidth and the height wraps the view; the
        // trailing zeros are type, flags and format.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewUtils.getDialogWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, 0);
        PlantSettingView contentView = new PlantSettingView(activity, plantBean, new OnEditPlantCallback() {
            @Override
            public void onDelete(String plantName, int num) {
                // Cancelling the notice does nothing, so this settings dialog stays open for
                // further edits.
                new DeleteNoticeDialog(activity, new OnPointMenuCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Storage is deleted by name only, while the removal event carries both
                        // the name and num.
                        PlantManager.getInstance().deletePlant(activity, plantName);
                        PlantListStateObservable.getInstance().notifyPlantRemoved(new PlantNameBean(plantName, num));
                        // The dialog is dismissed before onClose, so the toolbar reacts after this
                        // dialog is gone.
                        dialog.dismiss();
                        callback.onClose();
                    }
                });
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSave(String name, int repeat, int interval) {
                //方案尚未保存
                plantBean.plantName = name;
                // savePlant takes no plan argument, so the edits written into plantBean reach
                // storage only if plantBean is PlantManager's current plan.
                plantBean.repeat = repeat;
                plantBean.interval = interval;
                PlantManager.getInstance().savePlant(activity);
                // num is not changed on a first save; only the name, repeat and interval come from
                // the view.
                PlantListStateObservable.getInstance().notifyPlantChanged(new PlantNameBean(name, plantBean.num));
                dialog.dismiss();
                callback.onPlantNamed(name);
            }

            @Override
            public void onUpdate(String oldName, String newName, int repeat, int interval) {
                // renamePlant runs only when the name really changes, and its arguments are in the
                // order new name, old name, num.
                if (!TextUtils.equals(oldName, newName)) {
                    PlantManager.getInstance().renamePlant(activity, newName, oldName, plantBean.num);
                }
                // Repeat and interval are applied on every update, whether or not the name
                // changed.
                plantBean.repeat = repeat;
                plantBean.interval = interval;
                PlantManager.getInstance().savePlant(activity);
                // A rename event is sent even when the name is unchanged, carrying the new name
                // and the existing num.
                PlantListStateObservable.getInstance().notifyPlantRenamed(new PlantNameBean(newName, plantBean.num));
                dialog.dismiss();
                callback.onPlantNamed(newName);
            }
        });
        dialog.setContentView(contentView, lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // 允许输入框弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
