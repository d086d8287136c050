/*
 * Builds a centred, rounded dialog that saves PlantManager's current plan under a name the user
 * types. The constructor lays out the title, a name field prefilled with the given name, and two
 * equal-width buttons. save validates the name through PlantManager, stores the plan, tells
 * PlantListStateObservable and then dismisses. It then hands the callback the name and the plan's
 * points as "x,y" pairs joined with semicolons. The dialog is shown before its content view is
 * set.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevex.commonlib.callback.PlantSaveAsCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.commonlib.utils.ViewUtils;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.manager.PlantListStateObservable;
import com.obrevex.gamescript.manager.PlantManager;

/**
 * 方案另存为: 标题, 方案名输入框, 取消/保存. 新名字保存为一个新方案
 */
public class PlantSaveAsDialog {

    /**
     * Created and shown in the constructor, and public so the caller can reach it afterwards.
     */
    public AlertDialog dialog;
    /**
     * save reads the name from here.
     */
    public EditText nameEdit;

    public PlantSaveAsDialog(Activity activity, String plantName, String title, PlantSaveAsCallback callback) {
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        // AlertDialog installs its own layout when it is first shown, so show() has to run before
        // the setContentView below or the custom view would be replaced.
        dialog.show();
        int textColor = Color.parseColor(ColorsSet.WHITE);
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // A translucent black panel with 10 dp corners; dp2px makes the radius scale with screen
        // density.
        contentView.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.BLACK_TRANSLUCENT), DensityUtils.dp2px(activity, 10f)));
        int padding = DensityUtils.dp2px(activity, 15f);

        TextView titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setText(title);
        contentView.addView(titleView);

        nameEdit = new EditText(activity);
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameEdit.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        nameEdit.setText(plantName);
        // The filter is set after setText, so it limits later typing or pasting to 20 characters
        // but does not trim a longer prefilled name.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        nameEdit.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dp2px(activity, 3f),
                DensityUtils.dp2px(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 15 dp margin on every side matches the title's padding.
        editLp.setMargins(padding, padding, padding, padding);
        contentView.addView(nameEdit, editLp);

        LinearLayout buttons = new LinearLayout(activity);
        contentView.addView(buttons);
        TextView cancelView = new TextView(activity);
        TextView saveView = new TextView(activity);
        cancelView.setText("取消");
        saveView.setText("保存");
        // Width 0 with weight 1 splits the row evenly, so cancel and save each take half.
        for (TextView button : new TextView[]{cancelView, saveView}) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setTextColor(textColor);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, DensityUtils.dp2px(activity, 10f), 0, DensityUtils.dp2px(activity, 10f));
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Cancel dismisses first and then notifies, so the callback runs with the dialog already
        // closed.
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        saveView.setOnClickListener(v -> save(activity, callback));

        // The width comes from ViewUtils.getDialogWidth, and the height wraps the three rows; the
        // trailing zeros are type, flags and format.
        dialog.setContentView(contentView, new WindowManager.LayoutParams(ViewUtils.getDialogWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, 0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        // AlertDialog sets these flags when it is shown with no text input, and clearing them lets
        // the name field take focus and raise the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 名字为空或已被其他方案使用时提示; 否则以该名字保存当前方案, 新名字按创建方案的规则编号
     */
    private void save(Activity activity, PlantSaveAsCallback callback) {
        // The name is taken exactly as typed, so surrounding spaces are kept, and a name made only
        // of spaces passes the empty check.
        String name = nameEdit.getText().toString();
        PlantManager plantManager = PlantManager.getInstance();
        // The plan saved here is PlantManager's current plan, not an object passed to this dialog.
        PlantBean plant = plantManager.getCurrentPlant();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请输入方案名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both checks return with the dialog still open, so the user can correct the name and
        // press save again.
        if (plantManager.hasDuplicateName(activity, plant.num, name)) {
            Toast.makeText(activity, "已有相同名字的方案", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a changed name gets a fresh number. For example, plan 3 saved under a new name
        // takes getNextPlantNum's value, while plan 3 saved under its own name keeps 3 and is
        // stored over itself.
        if (!TextUtils.equals(name, plant.plantName)) {
            plant.plantName = name;
            plant.num = plantManager.getNextPlantNum(activity);
        }
        // The list is told only after savePlant, using the plan's final name and number.
        plantManager.savePlant(activity);
        PlantListStateObservable.getInstance().notifyPlantChanged(new PlantNameBean(plant.plantName, plant.num));
        // Points are written as x,y and separated by ";": points (10.0, 20.5) and (30.0, 40.0)
        // give "10.0,20.5;30.0,40.0", and an empty list gives "".
        StringBuilder pathPoints = new StringBuilder();
        for (ClickPointBean point : plant.clickPointBeans) {
            if (pathPoints.length() > 0) {
                pathPoints.append(";");
            }
            pathPoints.append(point.pointX).append(",").append(point.pointY);
        }
        // The dialog is dismissed before the callback runs; onSaveAs receives the typed name,
        // which by now equals plant.plantName.
        dialog.dismiss();
        callback.onSaveAs(name, pathPoints.toString());
    }
}
