package com.obrevex.speedlib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obrevex.commonlib.api.Sppt;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.style.CommonDrawableRadio;
import com.obrevex.commonlib.utils.BackgroundDrawableUtil;
import com.obrevex.gamescript.view.ScriptListView;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.utils.SwitchUtils;

/**
 * @Desc 悬浮菜单
 */
public class FloatingMenuDialog {

    public static final String TAG = "FloatingMenuDialog";

    public final Activity activity;
    public final AlertDialog dialog;
    public FrameLayout contentContainer;
    public View currentContent; // 脚本列表面板
    public SpeedMenuView speedMenuView;

    public FloatingMenuDialog(Activity context, DialogInterface.OnDismissListener listener) {
        this.activity = context;
        LinearLayout menuContainer = new LinearLayout(context);
        int radius = CommonDrawableRadio.getRadius(context);
        menuContainer.setBackgroundDrawable(BackgroundDrawableUtil.createRoundRectDrawable(Color.parseColor(ColorsSet.WHITE),radius,radius,radius,radius));
        menuContainer.setOrientation(LinearLayout.VERTICAL);

        // 顶部标题Tab
        TitleTabsView titleTabsView = new TitleTabsView(context);
        // Tabs show only when script mode and at least one speed mode are both on; otherwise there
        // is nothing to switch between.
        titleTabsView.setVisibility(AiShouYou.getSpeedBean() != null&&AiShouYou.getSpeedBean().isScriptOpen()&& SwitchUtils.isAnyEnabled(AiShouYou.getSpeedBean()) ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tab bar placement depends on the channel: above the content for "wyss", and below it for
        // "aiqu", "bike" and "jwy". For any other channel it is never added.
        if (TextUtils.equals(Sppt.getBusinessChannel(context),"wyss")){
            menuContainer.addView(titleTabsView, tabParams);
        }
        titleTabsView.setOnTitleTabSelect(this::onTabSelected);

        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuContainer.addView(contentContainer, contentParams);
        if (TextUtils.equals(Sppt.getBusinessChannel(context),"aiqu") || TextUtils.equals(Sppt.getBusinessChannel(context),"bike")|| TextUtils.equals(Sppt.getBusinessChannel(context),"jwy")) {
            menuContainer.addView(titleTabsView, tabParams);
        }

        // 默认显示变速界面
        if (SwitchUtils.isAnyEnabled(AiShouYou.getSpeedBean())) {
            showSpeedMenu();
        } else {
            showScriptList();
        }
        menuContainer.setGravity(Gravity.CENTER);

        dialog = new AlertDialog.Builder(context)
                .create();
        // Returning false leaves every key, back included, to the default handling.
        dialog.setOnKeyListener((dialog, keyCode, event) -> false);
        dialog.setOnDismissListener(listener);

        // The content is set after show(). Width fills the window and height wraps the panel.
        dialog.show();
        dialog.setContentView(menuContainer, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                0
        ));
        dialog.getWindow().setGravity(Gravity.CENTER);


    }

    /**
     * 响应Tab点击，切换面板
     */
    private void onTabSelected(int index) {
        // Index 0 is the speed panel; any other index shows the script list.
        if (index == 0) {
            showSpeedMenu();
        } else {
            showScriptList();
        }
    }

    /**
     * 关闭弹窗
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 脚本列表关闭弹窗回调
     */
    private void dismissDialogOnScriptClose() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示脚本列表面板
     */
    public final void showScriptList() {
        // Each panel is built once and reused, so switching tabs keeps its state. The container is
        // cleared first so only one panel is shown at a time.
        contentContainer.removeAllViews();
        if (currentContent == null) {
            currentContent = new ScriptListView(activity,()->dismissDialogOnScriptClose());
        }
        // 将脚本列表面板添加到内容容器
        contentContainer.addView(currentContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Reshows the same dialog, so the owner reuses this menu instead of building a new one.
     */
    public void show() {
        dialog.show();
    }

    /**
     * 显示变速面板
     */
    public final void showSpeedMenu() {
        contentContainer.removeAllViews();
        if (speedMenuView == null) {
            speedMenuView = new SpeedMenuView(activity, () -> dismissDialog());
        }
        contentContainer.addView(speedMenuView, speedMenuView.createFrameParams(activity));
    }

    /**
     * 悬浮窗销毁时释放脚本列表
     */
    public void release() {
        if (currentContent instanceof ScriptListView) {
            ((ScriptListView) currentContent).release();
        }
    }

    public Context getContext() {
        return activity;
    }
}
