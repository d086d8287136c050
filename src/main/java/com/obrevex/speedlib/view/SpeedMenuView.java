/*
 * Builds the speed panel as a vertical stack: a bordered minus/level/plus row, an optional notice,
 * a start/stop switch and a hide button, all sized through scaleBy720. The level and the on/off
 * state live in AiShouYou's static mSpeed and mIsPlaying, so every instance reads and writes the
 * same values. A press changes those fields, refreshes the label and border through
 * updateSpeedText, and when playing or toggling pushes the speed through applySpeed to both the
 * engine and H5SpeedApi.
 */
package com.obrevex.speedlib.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.callback.OnCloseMainMenuCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.icon.IconSet;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.commonlib.utils.StateDrawableUtils;
import com.obrevex.commonlib.utils.StateTextUtils;
import com.obrevex.commonlib.view.SelectedStateTextView;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.h5_api.H5SpeedApi;
import com.obrevex.speedlib.utils.SpeedUtils;

/**
 * @Desc 变速面板: 倍数加减, 开始/停止, 隐藏. 倍数等级和状态保存在 AiShouYou 的静态字段中
 */
public class SpeedMenuView extends CustomLinearLayout {
    /**
     * updateSpeedText redraws this row's background, so its border colour follows the playing
     * state.
     */
    public final LinearLayout speedLayout;
    public final TextView speedText;
    public final TextView minusView;
    public final TextView plusView;
    public final SelectedStateTextView switchView;
    public final TextView hideView;

    /**
     * closeCallback is held only by the hide button's listener.
     */
    public SpeedMenuView(Activity activity, OnCloseMainMenuCallback closeCallback) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(scaleBy720(24), scaleBy720(24), scaleBy720(24), scaleBy720(24));

        //倍数调节
        speedLayout = new LinearLayout(activity);
        speedLayout.setGravity(Gravity.CENTER);
        minusView = createControl(activity, "－");
        speedText = new TextView(activity);
        speedText.setGravity(Gravity.CENTER);
        speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        speedText.setTextColor(Color.parseColor(ColorsSet.getThemeColor(activity)));
        plusView = createControl(activity, "＋");
        // Minus and plus have a fixed size with 2-wide dividers beside them, while the level text
        // has weight 1 and fills the remaining width.
        speedLayout.addView(minusView, new LayoutParams(scaleBy720(90), scaleBy720(72)));
        speedLayout.addView(divider(activity), new LayoutParams(scaleBy720(2), ViewGroup.LayoutParams.MATCH_PARENT));
        speedLayout.addView(speedText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        speedLayout.addView(divider(activity), new LayoutParams(scaleBy720(2), ViewGroup.LayoutParams.MATCH_PARENT));
        speedLayout.addView(plusView, new LayoutParams(scaleBy720(90), scaleBy720(72)));
        addView(speedLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both buttons pass the neighbouring level unchecked and changeLevel clamps it, so
        // pressing minus at level 1 stays at 1.
        minusView.setOnClickListener(v -> changeLevel(AiShouYou.mSpeed - 1));
        plusView.setOnClickListener(v -> changeLevel(AiShouYou.mSpeed + 1));

        //提示语句
        if (AiShouYou.getCustomSpeedInterface() != null) {
            TextView noticeView = new TextView(activity);
            noticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            noticeView.setTextColor(Color.parseColor(ColorsSet.getHintColor(activity)));
            noticeView.setText(AiShouYou.getCustomSpeedInterface().notice());
            LayoutParams noticeParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            noticeParams.topMargin = scaleBy720(16);
            addView(noticeView, noticeParams);
        }

        //开始/停止, 选中表示未加速
        switchView = new SelectedStateTextView(activity);
        switchView.setGravity(Gravity.CENTER);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        switchView.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        switchView.setBackground(StateDrawableUtils.createSelectedAssetSelector(activity,
                IconSet.getSpeedPauseIcon(activity), IconSet.getSpeedPausePressIcon(activity)));
        new StateTextUtils().bind(switchView, "停止加速", "开始加速");
        switchView.setSelected(!AiShouYou.mIsPlaying);
        switchView.setOnClickListener(v -> {
            // The toggle flips the shared flag first, so updateSpeedText and applySpeed see the
            // new state: turning on at level 3 applies getSpeedForLevel(3), and turning off
            // applies 1.
            AiShouYou.mIsPlaying = !AiShouYou.mIsPlaying;
            // The switch is re-inverted after every toggle, so its selection always equals
            // !mIsPlaying.
            switchView.setSelected(!AiShouYou.mIsPlaying);
            updateSpeedText();
            applySpeed();
        });
        LayoutParams switchParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scaleBy720(80));
        switchParams.topMargin = scaleBy720(24);
        addView(switchView, switchParams);

        //隐藏
        hideView = createControl(activity, "隐藏");
        // Hide only notifies the owner; this method neither removes the panel nor changes the
        // speed state.
        hideView.setOnClickListener(v -> closeCallback.onCloseMainMenu());
        LayoutParams hideParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hideParams.topMargin = scaleBy720(16);
        addView(hideView, hideParams);

        // The label and border show the current shared level and state, but no speed is applied
        // when the view is built.
        updateSpeedText();
    }

    /**
     * Shared style for minus, plus and hide: centred 18 sp text in the theme colour.
     */
    private TextView createControl(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.parseColor(ColorsSet.getThemeColor(activity)));
        textView.setText(text);
        return textView;
    }

    private View divider(Activity activity) {
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor(ColorsSet.getDividerColor(activity)));
        return divider;
    }

    /**
     * 倍数等级限定在 1 到最大倍数之间, 加速中立即生效
     */
    private void changeLevel(int level) {
        // The level is capped at the maximum first and then raised to at least 1. With a maximum
        // of 5, level 6 becomes 5 and level 0 becomes 1; if the maximum were below 1 the result
        // would still be 1.
        AiShouYou.mSpeed = Math.max(1, Math.min(level, SpeedUtils.getMaxSpeed()));
        updateSpeedText();
        // When stopped, only the stored level and its label change, and the new level takes effect
        // at the next start.
        if (AiShouYou.mIsPlaying) {
            applySpeed();
        }
    }

    private void updateSpeedText() {
        // The label shows the multiplier for the level, not the level number, followed by 倍.
        speedText.setText(SpeedUtils.getSpeedForLevel(AiShouYou.mSpeed) + "倍");
        //加速中边框为澄清色
        String strokeColor = AiShouYou.mIsPlaying ? ColorsSet.getAccentColor(getContext()) : ColorsSet.getBorderColor(getContext());
        speedLayout.setBackground(BackgroundDrawableUtil.createStrokedDrawable(Color.parseColor(ColorsSet.WHITE),
                scaleBy720(10), scaleBy720(2), Color.parseColor(strokeColor)));
    }

    /**
     * 加速中交给引擎和H5当前倍数, 停止时恢复 1 倍
     */
    private void applySpeed() {
        float speed = AiShouYou.mIsPlaying ? SpeedUtils.getSpeedForLevel(AiShouYou.mSpeed) : 1f;
        // Any Throwable from the engine call, including linkage errors, is printed and swallowed,
        // so H5SpeedApi.setSpeed below still runs.
        try {
            AiShouYou.aiShouYouSpeed(speed);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // This call sits outside the try, so an exception from it reaches the click handler.
        H5SpeedApi.setSpeed(speed);
    }

    /**
     * Layout params for adding this panel to a FrameLayout: full width, wrapped height, centred.
     */
    public FrameLayout.LayoutParams createFrameParams(Activity activity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
