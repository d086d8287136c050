/*
 * Keeps one floating dialog per click point and shares it through a single instance. Points are
 * added one at a time or for a whole plan, and each dialog is labelled with the point's num and
 * shown at once. The tracked dialogs can then be hidden or shown together. clearDialogs only drops
 * the references without dismissing anything, so hide the dialogs first if they should leave the
 * screen.
 */
package com.obrevex.gamescript.manager;

import android.app.Activity;

import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.view.FloatingPointDialog;

import java.util.ArrayList;
import java.util.List;

public class CurrentPlantPointDialogManager {
    public final List<FloatingPointDialog> dialogs = new ArrayList<>();
    public static CurrentPlantPointDialogManager instance = new CurrentPlantPointDialogManager();

    public static CurrentPlantPointDialogManager getInstance() {
        return instance;
    }

    public void removeDialog(FloatingPointDialog dialog) {
        dialogs.remove(dialog);
        // The dialog leaves the list before it is dismissed; a null argument is only removed from
        // the list.
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissDialog();
        }
    }

    public void hideAllDialogs() {
        for (FloatingPointDialog floatingPointDialog : dialogs) {
            if (floatingPointDialog != null && floatingPointDialog.isDialogShowing()) {
                floatingPointDialog.dismissDialog();
            }
        }
    }

    public void showAllDialogs() {
        for (FloatingPointDialog floatingPointDialog : dialogs) {
            // Dialogs that are already showing are skipped, so none is shown twice.
            if (floatingPointDialog != null && !floatingPointDialog.isDialogShowing()) {
                floatingPointDialog.showDialog();
            }
        }
    }

    public void addPointDialog(Activity activity, ClickPointBean clickPoint) {
        if (clickPoint == null) {
            return;
        }
        // The listener passed here does nothing.
        FloatingPointDialog dialog = new FloatingPointDialog(activity, clickPoint, dialogInterface -> {
        });
        // The label is the point's number as text; for example, num 3 shows "3".
        String text = clickPoint.num + "";
        dialog.pointView.setText(text);
        dialogs.add(dialog);
        if (!dialog.isDialogShowing()) {
            dialog.showDialog();
        }
    }

    public void addPlantDialogs(Activity activity, PlantBean plantBean) {
        // A null plan or a null point list adds nothing, and null points inside the list are
        // skipped by addPointDialog.
        if (plantBean != null && plantBean.clickPointBeans != null) {
            for (ClickPointBean point : plantBean.clickPointBeans) {
                addPointDialog(activity, point);
            }
        }
    }

    public void clearDialogs() {
        dialogs.clear();
    }
}
