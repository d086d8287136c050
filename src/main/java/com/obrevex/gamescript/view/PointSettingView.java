/*
 * Builds a floating settings panel for one click point: a title, three numeric rows for click
 * count, interval between clicks and press duration, then a Cancel/Done bar. The constructor
 * creates every child view in code and fills the inputs from the point's repeat, interval and
 * duration values. Nothing is written back to the point here. Done routes the three inputs through
 * submit, which parses them and passes them to the callback's onSave. Cancel calls onCancel
 * directly, and showing or removing the panel is left to the code that receives these callbacks.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevex.commonlib.callback.OnEditPointCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.speedlib.view.CustomLinearLayout;

/**
 * The panel is itself the vertical container, and the constructor adds children straight to it in
 * top-to-bottom order. So the order of the addView calls is the on-screen order, and a new row
 * must be inserted at the matching spot.
 */
public class PointSettingView extends CustomLinearLayout {

    /**
     * Editable count field. submit reads it first, so when it fails to parse, the other two fields
     * are not parsed at all.
     */
    public EditText repeatInput;
    /**
     * Editable interval field, labelled in ms, parsed second by submit.
     */
    public EditText intervalInput;
    /**
     * Editable duration field, labelled in ms, parsed last by submit.
     */
    public EditText durationInput;
    /**
     * Set to the point passed to the constructor. The constructor reads its initial values through
     * currentPoint, which refers to the same object.
     */
    public ClickPointBean clickPoint;

    /**
     * Source of the title number and the three prefilled values. It must be non-null before the
     * title is built, or reading num throws.
     */
    public ClickPointBean currentPoint;
    /**
     * Stored at construction. Both button listeners capture the constructor argument directly
     * rather than reading this field.
     */
    public OnEditPointCallback editCallback;

    /**
     * Needs a non-null point and callback. The activity serves as the context for every child
     * view, for the dp-to-pixel conversions and for the error toast in submit.
     */
    public PointSettingView(Activity activity, ClickPointBean point, OnEditPointCallback onEditPointCallback) {
        super(activity);


        this.clickPoint = point;
        this.editCallback = onEditPointCallback;


        // Gives the whole panel a translucent black fill with corners rounded by 10dp, converted
        // to pixels for the current screen density.
        setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.BLACK_TRANSLUCENT), DensityUtils.dpToPx(activity, 10f)));

        int textColor = Color.parseColor(ColorsSet.WHITE);

        currentPoint = point;

        setOrientation(VERTICAL);

        TextView titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        // The title shows the point's number inside fixed text, so point 3 reads as settings for
        // point 3.
        titleView.setText("点位" + currentPoint.num + "设置");
        LayoutParams paramTitle = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramTitle.topMargin = DensityUtils.dpToPx(activity, 10f);
        addView(titleView, paramTitle);

        // A 1dp light-grey divider, inset 15dp on each side, separates the title from the first
        // row. The same divider pattern is repeated below every row.
        View view = new View(activity);
        view.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dpToPx(activity, 1f)));
        LayoutParams paramLine = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 1f));
        paramLine.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine.rightMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine.topMargin = DensityUtils.dpToPx(activity, 10f);
        addView(view, paramLine);

        // Each settings row is horizontal and holds three parts: a weighted label column, a
        // fixed-width input and a unit label. The other two rows repeat this layout.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);


        LinearLayout linearLayoutText = new LinearLayout(activity);
        linearLayoutText.setOrientation(VERTICAL);


        TextView textViewRepeatTitle = new TextView(activity);
        textViewRepeatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewRepeatTitle.setTextColor(textColor);
        textViewRepeatTitle.setText("点击次数");

        TextView textViewRepeatHint = new TextView(activity);
        textViewRepeatHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textViewRepeatHint.setTextColor(textColor);
        textViewRepeatHint.setText("当前点位连续点击多少次");

        LayoutParams paramTitleText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutText.addView(textViewRepeatTitle, paramTitleText);
        linearLayoutText.addView(textViewRepeatHint, paramTitleText);

        // A width of 0 with weight 1 makes the label column take whatever width the 60dp input and
        // the unit label leave over. Long hint text therefore wraps instead of pushing the input
        // off the row.
        LayoutParams paramTextLinear = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        paramTextLinear.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramTextLinear.weight = 1;
        linearLayout.addView(linearLayoutText, paramTextLinear);

        repeatInput = new EditText(activity);
        repeatInput.setFocusable(true);
        repeatInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Appending an empty string turns the int into text. A stored count of 5 shows as "5".
        repeatInput.setText(currentPoint.repeat + "");
        repeatInput.setGravity(Gravity.CENTER);
        repeatInput.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        // Caps typed input at 4 characters. Because the filter is set after setText, it limits
        // later typing but does not trim the prefilled value.
        repeatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // The plain number input type, without signed or decimal flags, restricts typing to
        // digits. Together with the length cap, a value typed from scratch stays within 0 to 9999.
        repeatInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        repeatInput.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dpToPx(activity, 3f), DensityUtils.dpToPx(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
        // The input is a fixed 60dp wide, so all three inputs line up in one column regardless of
        // label length.
        LayoutParams paramInput = new LayoutParams(DensityUtils.dpToPx(activity, 60f), LayoutParams.WRAP_CONTENT);
        linearLayout.addView(repeatInput, paramInput);


        TextView textViewUnit = new TextView(activity);
        textViewUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewUnit.setTextColor(textColor);
        // The unit label is "times", with a trailing space. The 15dp right margin keeps it off the
        // panel edge.
        textViewUnit.setText("次 ");
        LayoutParams paramUnit = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramUnit.leftMargin = DensityUtils.dpToPx(activity, 8f);
        paramUnit.rightMargin = DensityUtils.dpToPx(activity, 15f);
        linearLayout.addView(textViewUnit, paramUnit);

        LayoutParams paramLinear = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The first row sits 15dp below its divider, while the later rows use 10dp.
        paramLinear.topMargin = DensityUtils.dpToPx(activity, 15f);
        addView(linearLayout, paramLinear);


        View viewLine2 = new View(activity);
        viewLine2.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dpToPx(activity, 1f)));
        LayoutParams paramLine2 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 1f));
        paramLine2.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine2.rightMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine2.topMargin = DensityUtils.dpToPx(activity, 10f);
        addView(viewLine2, paramLine2);


        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutText2 = new LinearLayout(activity);
        linearLayoutText2.setOrientation(VERTICAL);

        TextView textViewIntervalTitle = new TextView(activity);
        textViewIntervalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewIntervalTitle.setTextColor(textColor);
        textViewIntervalTitle.setText("点击间隔");

        TextView textViewIntervalHint = new TextView(activity);
        textViewIntervalHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textViewIntervalHint.setTextColor(textColor);
        textViewIntervalHint.setText("多次点击之间的间隔时间");

        LayoutParams paramTitleText2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutText2.addView(textViewIntervalTitle, paramTitleText2);
        linearLayoutText2.addView(textViewIntervalHint, paramTitleText2);

        LayoutParams paramTextLinear2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        paramTextLinear2.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramTextLinear2.weight = 1;
        linearLayout2.addView(linearLayoutText2, paramTextLinear2);


        // Built the same way as the count input: 4-character cap, digits only, fixed 60dp width.
        // It is prefilled from the point's interval.
        intervalInput = new EditText(activity);
        intervalInput.setFocusable(true);
        intervalInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        intervalInput.setTextColor(textColor);
        intervalInput.setText(currentPoint.interval + "");
        intervalInput.setGravity(Gravity.CENTER);
        // This colour call comes after the earlier setTextColor, so charcoal is the colour that
        // shows on the white input background.
        intervalInput.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        intervalInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        intervalInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        intervalInput.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dpToPx(activity, 3f), DensityUtils.dpToPx(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
        LayoutParams paramInput2 = new LayoutParams(DensityUtils.dpToPx(activity, 60f), LayoutParams.WRAP_CONTENT);
        linearLayout2.addView(intervalInput, paramInput2);


        TextView textViewUnit2 = new TextView(activity);
        textViewUnit2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewUnit2.setTextColor(textColor);
        // Marks the interval value as milliseconds. A value of 500 therefore means half a second
        // between repeated clicks.
        textViewUnit2.setText("ms");
        LayoutParams paramUnit2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramUnit2.leftMargin = DensityUtils.dpToPx(activity, 8f);
        paramUnit2.rightMargin = DensityUtils.dpToPx(activity, 15f);
        linearLayout2.addView(textViewUnit2, paramUnit2);


        LayoutParams paramLinear2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramLinear2.topMargin = DensityUtils.dpToPx(activity, 10f);
        addView(linearLayout2, paramLinear2);

        View viewLine3 = new View(activity);
        viewLine3.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dpToPx(activity, 1f)));
        LayoutParams paramLine3 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 1f));
        paramLine3.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine3.rightMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine3.topMargin = DensityUtils.dpToPx(activity, 10f);
        addView(viewLine3, paramLine3);


        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutText3 = new LinearLayout(activity);
        linearLayoutText3.setOrientation(VERTICAL);

        TextView textViewDurationTitle = new TextView(activity);
        textViewDurationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewDurationTitle.setTextColor(textColor);
        textViewDurationTitle.setText("点击时长");

        TextView textViewDurationHint = new TextView(activity);
        textViewDurationHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textViewDurationHint.setTextColor(textColor);
        textViewDurationHint.setText("单次点击持续时间");

        LayoutParams paramTitleText3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutText3.addView(textViewDurationTitle, paramTitleText3);
        linearLayoutText3.addView(textViewDurationHint, paramTitleText3);

        LayoutParams paramTextLinear3 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        paramTextLinear3.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramTextLinear3.weight = 1;

        linearLayout3.addView(linearLayoutText3, paramTextLinear3);

        // Same construction as the other two inputs, prefilled from the point's duration and shown
        // in milliseconds.
        durationInput = new EditText(activity);
        durationInput.setFocusable(true);
        durationInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        durationInput.setTextColor(textColor);
        durationInput.setText(currentPoint.duration + "");
        durationInput.setGravity(Gravity.CENTER);
        durationInput.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        durationInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        durationInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        durationInput.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE), DensityUtils.dpToPx(activity, 3f), DensityUtils.dpToPx(activity, 1.5f), Color.parseColor(ColorsSet.LIGHT_GREY)));
        LayoutParams paramInput3 = new LayoutParams(DensityUtils.dpToPx(activity, 60f), LayoutParams.WRAP_CONTENT);
        linearLayout3.addView(durationInput, paramInput3);


        TextView textViewUnit3 = new TextView(activity);
        textViewUnit3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewUnit3.setTextColor(textColor);

        textViewUnit3.setText("ms");
        LayoutParams paramUnit3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramUnit3.leftMargin = DensityUtils.dpToPx(activity, 8f);
        paramUnit3.rightMargin = DensityUtils.dpToPx(activity, 15f);
        linearLayout3.addView(textViewUnit3, paramUnit3);

        LayoutParams paramLinear3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramLinear3.topMargin = DensityUtils.dpToPx(activity, 10f);
        // Only the last row has a bottom margin, which leaves 10dp before the final divider above
        // the button bar.
        paramLinear3.bottomMargin = DensityUtils.dpToPx(activity, 10f);
        addView(linearLayout3, paramLinear3);

        View viewLine4 = new View(activity);
        viewLine4.setBackground(BackgroundDrawableUtil.createRoundedDrawable(Color.parseColor(ColorsSet.LIGHT_GREY), DensityUtils.dpToPx(activity, 1f)));
        LayoutParams paramLine4 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 1f));
        paramLine4.leftMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine4.rightMargin = DensityUtils.dpToPx(activity, 15f);
        paramLine4.topMargin = DensityUtils.dpToPx(activity, 10f);
        addView(viewLine4, paramLine4);

        // The button bar holds Cancel, a vertical divider and Done. The two buttons have weight 1
        // and width 0, so they split the remaining width equally on either side of the 1.5dp
        // divider.
        LinearLayout linearLayoutBottom = new LinearLayout(activity);
        linearLayoutBottom.setOrientation(HORIZONTAL);
        LayoutParams paramBottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(linearLayoutBottom, paramBottom);

        TextView textViewCancel = new TextView(activity);
        // Vertical padding of 10dp makes the tap target taller than the text. The zero horizontal
        // padding lets the weighted width define the button's extent.
        textViewCancel.setPadding(0, DensityUtils.dpToPx(activity, 10f), 0, DensityUtils.dpToPx(activity, 10f));
        textViewCancel.setGravity(Gravity.CENTER);
        textViewCancel.setTextColor(textColor);
        textViewCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewCancel.setText("取消");

        // Cancel skips parsing entirely and calls onCancel. Whatever is typed in the three fields
        // is discarded, because nothing writes it anywhere.
        textViewCancel.setOnClickListener(v -> onEditPointCallback.onCancel());

        LayoutParams paramCancel = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        paramCancel.weight = 1;

        linearLayoutBottom.addView(textViewCancel, paramCancel);

        View viewLineVertical = new View(activity);
        viewLineVertical.setBackgroundColor(Color.parseColor(ColorsSet.LIGHT_GREY));
        // MATCH_PARENT height stretches the divider to the bar's height, and the 2dp top and
        // bottom margins keep it from touching the divider above.
        LayoutParams paramLineVertical = new LayoutParams(DensityUtils.dpToPx(activity, 1.5f), LayoutParams.MATCH_PARENT);
        paramLineVertical.topMargin = DensityUtils.dpToPx(activity, 2f);
        paramLineVertical.bottomMargin = DensityUtils.dpToPx(activity, 2f);
        linearLayoutBottom.addView(viewLineVertical, paramLineVertical);

        TextView textViewConfirm = new TextView(activity);
        textViewConfirm.setPadding(0, DensityUtils.dpToPx(activity, 10f), 0, DensityUtils.dpToPx(activity, 10f));
        textViewConfirm.setGravity(Gravity.CENTER);
        textViewConfirm.setTextColor(textColor);
        textViewConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The confirm button reads "Done". Its listener below is the only path to onSave.
        textViewConfirm.setText("完成");

        // Done hands the three fields to submit, which calls onSave only when all of them
        // parse.
        textViewConfirm.setOnClickListener(v -> submit(onEditPointCallback, activity, v));

        LayoutParams paramConfirm = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        paramConfirm.weight = 1;

        linearLayoutBottom.addView(textViewConfirm, paramConfirm);

    }

    /**
     * Parses count, interval and duration in that order, then passes them to onSave. On any
     * failure the user sees a short toast asking for valid numbers, and the callback is not
     * invoked. The view parameter is not read.
     */
    private void submit(OnEditPointCallback onEditPointCallback, Activity activity, View v) {
        // One try block covers all three parses and the callback. Any exception raised inside
        // onSave also lands in the catch and shows the same toast.
        try {

            // An empty field yields "" and throws NumberFormatException. Leading zeros are
            // accepted, so "0042" parses to 42.
            int repeat = Integer.parseInt(repeatInput.getText().toString());
            int interval = Integer.parseInt(intervalInput.getText().toString());
            int duration = Integer.parseInt(durationInput.getText().toString());
            // Reached only after all three parses succeed, so onSave never receives a partial
            // set of values.
            onEditPointCallback.onSave(repeat, interval, duration);
        } catch (Throwable e) {
            // Logs the stack trace, then tells the user to enter valid numbers. The panel stays
            // open with the typed text unchanged, so the user can correct it and press Done again.
            e.printStackTrace();
            Toast.makeText(activity, "请设置正确数字", Toast.LENGTH_SHORT).show();
        }
    }

}
