/*
 * Builds the edit form for one plan. It has a title row with a delete icon, then name,
 * repeat-count and interval fields filled from the PlantBean, with thin divider lines between
 * them, and a bottom row of cancel and done buttons. The view never closes itself: every outcome
 * goes to the OnEditPlantCallback, and the owner decides what to dismiss or store. On done, the
 * typed values are checked in order: the name is not empty, PlantManager finds no duplicate name,
 * and both numbers parse. The result then goes to onSave, onUpdate or onCancel, depending on
 * whether ObjLocalizeManager already holds the plan and whether anything changed.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevex.commonlib.callback.OnEditPlantCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.commonlib.utils.ObjLocalizeManager;
import com.obrevex.commonlib.utils.ResUtil;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.manager.PlantManager;
import com.obrevex.speedlib.view.CustomLinearLayout;

/**
 * The public edit fields are read only when done is pressed, so their text at that moment is what
 * gets passed on, not the bean's values.
 */
public class PlantSettingView extends CustomLinearLayout {

    public EditText nameEdit;
    public EditText repeatEdit;
    public EditText intervalEdit;
    /**
     * Supplies the starting field values and the original name that done compares against; nothing
     * in this class writes to the bean's fields.
     */
    public PlantBean plantBean;
    public OnEditPlantCallback callback;

    /**
     * The listeners built here capture the plantBean, callback and activity parameters, not the
     * fields. Assigning new values to the public plantBean or callback fields later therefore does
     * not change what the delete icon or the done button use.
     */
    public PlantSettingView(Activity activity, PlantBean plantBean, OnEditPlantCallback callback) {
        super(activity);
        this.plantBean = plantBean;
        this.callback = callback;
        // The rounded 10dp translucent background covers the whole form, so the owner only has to
        // place this view in a window.
        setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.BLACK_TRANSLUCENT), DensityUtils.dp2px(activity, 10f)));
        int textColor = Color.parseColor(ColorsSet.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        // The title row is a RelativeLayout so the title can be centered across the full width
        // while the delete icon stays pinned to the right edge with a 15dp margin.
        RelativeLayout rl = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_lp.topMargin = DensityUtils.dp2px(activity, 10f);
        addView(rl, rl_lp);
        TextView textTitle = new TextView(activity);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textTitle.setTextColor(textColor);
        textTitle.setGravity(Gravity.CENTER);
        textTitle.setText("方案设置");
        RelativeLayout.LayoutParams text_lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView iv = new ImageView(activity);
        // The icon bitmap is loaded by file name through ResUtil and shown in a square box sized
        // scaleBy1080(54) on each side.
        iv.setImageBitmap(ResUtil.loadBitmap(activity, "script_delete.png"));
        RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(scaleBy1080(54), scaleBy1080(54));
        iv_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        iv_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
        rl.addView(iv, iv_lp);
        // Delete reports the plan's name and num as they were when the view was built; the name
        // typed into the box is not used.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(plantBean.plantName, plantBean.num);
            }
        });

        // The title is added after the icon, so it is drawn over the icon's area; being full width
        // keeps its text centered on the whole row rather than on the space left of the icon.
        rl.addView(textTitle, text_lp);

        // One variable is reused for every divider, but each block creates a fresh View, so
        // earlier dividers stay in the layout.
        View spline;
        //分割线
        {
            spline = new View(activity);
            spline.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dp2px(activity, 1f)));
            // Each divider is a 1dp full-width bar inset 15dp on both sides with a 10dp gap above
            // it; all four divider blocks are identical.
            LayoutParams spline_lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 1f));
            spline_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.topMargin = DensityUtils.dp2px(activity, 10f);
            addView(spline, spline_lp);
        }

        //方案名称
        {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            LinearLayout ll_left = new LinearLayout(activity);
            ll_left.setOrientation(LinearLayout.VERTICAL);
            TextView tvPlantName = new TextView(activity);
            tvPlantName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPlantName.setTextColor(textColor);
            tvPlantName.setText("方案名称");
            ll_left.addView(tvPlantName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // In this row the label column wraps its text and the edit box is MATCH_PARENT, so the
            // name field stretches over the rest of the row, unlike the fixed-width number boxes
            // below.
            LinearLayout.LayoutParams ll_left_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ll_left_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            layout.addView(ll_left, ll_left_lp);
            nameEdit = new EditText(activity);
            nameEdit.setFocusable(true);
            nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            nameEdit.setText(plantBean.plantName);
            nameEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            nameEdit.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
            // The name is capped at 20 characters as typed. It is never trimmed, so spaces count
            // toward the limit and are kept in the name passed on.
            nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            nameEdit.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dp2px(activity, 3f),
                    DensityUtils.dp2px(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
            LinearLayout.LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            editLp.rightMargin = DensityUtils.dp2px(activity, 15f);
            editLp.leftMargin = DensityUtils.dp2px(activity, 20f);
            layout.addView(nameEdit, editLp);

            LinearLayout.LayoutParams layout_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layout_lp.topMargin = DensityUtils.dp2px(activity, 15f);
            addView(layout, layout_lp);
        }

        //分割线
        {
            spline = new View(activity);
            spline.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dp2px(activity, 1f)));
            LayoutParams spline_lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 1f));
            spline_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.topMargin = DensityUtils.dp2px(activity, 10f);
            addView(spline, spline_lp);
        }

        //循环次数
        {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            LinearLayout ll_left = new LinearLayout(activity);
            ll_left.setOrientation(LinearLayout.VERTICAL);
            TextView textRepeat = new TextView(activity);
            textRepeat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textRepeat.setTextColor(textColor);
            textRepeat.setText("循环次数");
            TextView textRepeatHint = new TextView(activity);
            textRepeatHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textRepeatHint.setTextColor(textColor);
            textRepeatHint.setText("方案总执行次数,0=无限次数循环");
            LayoutParams lp_temp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ll_left.addView(textRepeat, lp_temp);
            ll_left.addView(textRepeatHint, lp_temp);

            // Zero width with weight 1 lets the label column take whatever space the fixed 60dp
            // edit box and the unit text leave over.
            LinearLayout.LayoutParams ll_left_lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            ll_left_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            ll_left_lp.weight = 1;
            layout.addView(ll_left, ll_left_lp);
            repeatEdit = new EditText(activity);
            repeatEdit.setFocusable(true);
            repeatEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            repeatEdit.setTextColor(textColor);
            // The stored count is shown as plain decimal text; as the hint line says, 0 means the
            // plan loops without end.
            repeatEdit.setText(plantBean.repeat + "");
            repeatEdit.setGravity(Gravity.CENTER);
            repeatEdit.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
            // Four characters of digits only (TYPE_CLASS_NUMBER without the signed flag) keep the
            // value between 0 and 9999, so Integer.parseInt cannot overflow here. An emptied box
            // is still possible and is caught on done.
            repeatEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            repeatEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            repeatEdit.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dp2px(activity, 3f),
                    DensityUtils.dp2px(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
            LinearLayout.LayoutParams editLp = new LayoutParams(DensityUtils.dp2px(activity, 60f), LayoutParams.WRAP_CONTENT);
            layout.addView(repeatEdit, editLp);

            TextView textRepeatUnit = new TextView(activity);
            textRepeatUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textRepeatUnit.setTextColor(textColor);
            textRepeatUnit.setText("次 ");
            LinearLayout.LayoutParams ll_unit_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ll_unit_lp.leftMargin = DensityUtils.dp2px(activity, 8f);
            ll_unit_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
            layout.addView(textRepeatUnit, ll_unit_lp);

            LinearLayout.LayoutParams layout_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layout_lp.topMargin = DensityUtils.dp2px(activity, 10f);
            addView(layout, layout_lp);
        }

        //分割线
        {
            spline = new View(activity);
            spline.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dp2px(activity, 1f)));
            LayoutParams spline_lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 1f));
            spline_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.topMargin = DensityUtils.dp2px(activity, 10f);
            addView(spline, spline_lp);
        }

        //循环间隔
        {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            LinearLayout ll_left = new LinearLayout(activity);
            ll_left.setOrientation(LinearLayout.VERTICAL);
            TextView textInterval = new TextView(activity);
            textInterval.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textInterval.setTextColor(textColor);
            textInterval.setText("循环间隔");
            TextView textIntervalHint = new TextView(activity);
            textIntervalHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textIntervalHint.setTextColor(textColor);
            textIntervalHint.setText("方案执行完毕，执行下一次的间隔");
            LayoutParams lp_temp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ll_left.addView(textInterval, lp_temp);
            ll_left.addView(textIntervalHint, lp_temp);

            LinearLayout.LayoutParams ll_left_lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            ll_left_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            ll_left_lp.weight = 1;
            layout.addView(ll_left, ll_left_lp);
            intervalEdit = new EditText(activity);
            intervalEdit.setFocusable(true);
            intervalEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            intervalEdit.setTextColor(textColor);
            // The interval is shown in milliseconds, matching the ms label beside the box; the
            // same four-digit limit caps it at 9999 ms.
            intervalEdit.setText(plantBean.interval + "");
            intervalEdit.setGravity(Gravity.CENTER);
            intervalEdit.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
            intervalEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            intervalEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            intervalEdit.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dp2px(activity, 3f),
                    DensityUtils.dp2px(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
            LinearLayout.LayoutParams editLp = new LayoutParams(DensityUtils.dp2px(activity, 60f), LayoutParams.WRAP_CONTENT);
            layout.addView(intervalEdit, editLp);

            TextView textIntervalUnit = new TextView(activity);
            textIntervalUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textIntervalUnit.setTextColor(textColor);
            textIntervalUnit.setText("ms");
            LinearLayout.LayoutParams ll_unit_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ll_unit_lp.leftMargin = DensityUtils.dp2px(activity, 8f);
            ll_unit_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
            layout.addView(textIntervalUnit, ll_unit_lp);

            LinearLayout.LayoutParams layout_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Only this last field row also has a bottom margin, which adds 10dp before the final
            // divider.
            layout_lp.topMargin = layout_lp.bottomMargin = DensityUtils.dp2px(activity, 10f);
            addView(layout, layout_lp);
        }

        //分割线
        {
            spline = new View(activity);
            spline.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dp2px(activity, 1f)));
            LayoutParams spline_lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 1f));
            spline_lp.leftMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.rightMargin = DensityUtils.dp2px(activity, 15f);
            spline_lp.topMargin = DensityUtils.dp2px(activity, 10f);
            addView(spline, spline_lp);
        }

        //底部按钮
        {
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // Cancel and done each get width 0 and weight 1, so they split the row evenly around a
            // 1.5dp vertical divider.
            addView(ll, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //取消
            {
                TextView textView = new TextView(activity);
                textView.setPadding(0, DensityUtils.dp2px(activity, 10f), 0, DensityUtils.dp2px(activity, 10f));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText("取消");
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel goes straight to the callback without reading any field, so typed
                        // edits are dropped.
                        callback.onCancel();
                    }
                });
                LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                ll.addView(textView, lp);
            }
            //分割线
            {
                View splineVertical = new View(activity);
                splineVertical.setBackgroundColor(Color.parseColor(ColorsSet.LIGHT_GREY));
                // The MATCH_PARENT height follows the buttons' padded height, shortened by 2dp at
                // the top and bottom.
                LinearLayout.LayoutParams lp = new LayoutParams(DensityUtils.dp2px(activity, 1.5f), LayoutParams.MATCH_PARENT);
                lp.topMargin = lp.bottomMargin = DensityUtils.dp2px(activity, 2f);
                ll.addView(splineVertical, lp);
            }
            //确定，保存方案
            {
                TextView textView = new TextView(activity);
                textView.setPadding(0, DensityUtils.dp2px(activity, 10f), 0, DensityUtils.dp2px(activity, 10f));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText("完成");
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is checked as typed, so a name of only spaces is not empty to
                        // TextUtils.isEmpty and passes this step.
                        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                            Toast.makeText(activity, "请输入方案名称", Toast.LENGTH_SHORT).show();
                        } else if (PlantManager.getInstance().hasDuplicateName(activity, plantBean.num, nameEdit.getText().toString())) {
                            Toast.makeText(activity, "已有相同名字的方案", Toast.LENGTH_SHORT).show();
                        } else {
                            // The interval box is parsed before the repeat box. If either is
                            // empty, parseInt throws NumberFormatException, which lands in the
                            // catch below. The callbacks also run inside this try, so anything
                            // they throw ends in the same toast.
                            try {
                                int intervalTime = Integer.parseInt(intervalEdit.getText().toString().trim());
                                int repeatTime = Integer.parseInt(repeatEdit.getText().toString().trim());
                                String name = nameEdit.getText().toString();
                                // && binds tighter than ||, so this branch runs when nothing
                                // changed or when exists is false for the original name. If
                                // exists is false, onSave gets the new values even if nothing
                                // changed. An existing, unchanged plan only closes through
                                // onCancel. An existing plan with changes goes to onUpdate with
                                // both the original and the new name, so the stored entry can be
                                // found by its old name.
                                if (TextUtils.equals(plantBean.plantName, name) && plantBean.interval == intervalTime && plantBean.repeat == repeatTime
                                        || !ObjLocalizeManager.getInstance(activity).exists(plantBean.plantName)) {
                                    // exists is asked again here to tell apart the two reasons for
                                    // entering. Example: for a stored plan "A" with repeat 0 and
                                    // interval 500, changing the interval to 1000 skips this
                                    // branch and calls onUpdate("A", "A", 0, 1000). Leaving all
                                    // three values untouched arrives here with exists true and
                                    // calls onCancel.
                                    if (!ObjLocalizeManager.getInstance(activity).exists(plantBean.plantName)) {
                                        //方案尚未保存到本地，按新设置保存
                                        callback.onSave(name, repeatTime, intervalTime);
                                    } else {
                                        //未做修改
                                        callback.onCancel();
                                    }
                                } else {
                                    //方案有改动，需要原方案name，和新方案 name
                                    callback.onUpdate(plantBean.plantName, name, repeatTime, intervalTime);
                                }
                            } catch (Throwable e) {
                                // The stack trace is printed and the user is asked for valid
                                // numbers; the form stays open with its text unchanged.
                                e.printStackTrace();
                                Toast.makeText(activity, "请设置正确数字", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                ll.addView(textView, lp);
            }
        }
    }
}
