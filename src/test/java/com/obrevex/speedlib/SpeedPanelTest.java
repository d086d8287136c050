/*
 * Drives the floating icon, the menu and the speed panel through TestApp the way a user would.
 * Each test starts the app, opens the menu dialog, finds views by type or by shown text and clicks
 * them. Speed checks read ShadowAiShouYou.lastSpeed, the last value handed to the engine call.
 * They also read AiShouYou's static mSpeed level and mIsPlaying flag, which the tests set directly
 * to reach the edges.
 */
package com.obrevex.speedlib;

import static com.almevio.wsdk.TestApp.find;
import static com.almevio.wsdk.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.almevio.wsdk.MainActivity;
import com.almevio.wsdk.SpeedConfig;
import com.almevio.wsdk.TestApp;
import com.obrevex.gamescript.view.ScriptListView;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.api.ShadowAiShouYou;
import com.obrevex.speedlib.view.SpeedMenuView;
import com.obrevex.speedlib.view.TitleTabsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The floating icon, the menu tabs and the speed panel, opened the way a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class SpeedPanelTest {

    @Test
    public void speedChangeHandsSpeedToEngineWithinTheLevels() {
        TestApp.start();
        View menu = TestApp.openMenu().getWindow().getDecorView();
        SpeedMenuView panel = find(menu, SpeedMenuView.class);
        // The panel shows the notice text that SpeedConfig supplies.
        assertNotNull(text(panel, new SpeedConfig().notice()));
        // With SpeedConfig each level is half a step, with level n giving (n+1)/2. Four plus
        // clicks from level 1 reach level 5, shown as 3.0倍.
        for (int i = 0; i < 4; i++) {
            panel.plusView.performClick();
        }
        assertEquals("3.0倍", panel.speedText.getText().toString());
        text(panel, "开始加速").performClick();
        assertTrue(AiShouYou.mIsPlaying);
        assertEquals(3.0f, ShadowAiShouYou.lastSpeed, 0f);

        panel.minusView.performClick();
        // While playing, each click resends at once: level 5 down to 4 gives 2.5.
        assertEquals(2.5f, ShadowAiShouYou.lastSpeed, 0f);
        // 50 is SpeedConfig's maximum level. So plus leaves mSpeed at 50 but still hands the
        // engine (50+1)/2 = 25.5.
        AiShouYou.mSpeed = 50;
        panel.plusView.performClick();
        assertEquals(50, AiShouYou.mSpeed);
        assertEquals(25.5f, ShadowAiShouYou.lastSpeed, 0f);

        text(panel, "停止加速").performClick();
        assertFalse(AiShouYou.mIsPlaying);
        // Stopping hands the engine 1.0.
        assertEquals(1.0f, ShadowAiShouYou.lastSpeed, 0f);
        AiShouYou.mSpeed = 1;
        // At level 1, minus leaves the level where it is, so it never drops below 1.
        panel.minusView.performClick();
        assertEquals(1, AiShouYou.mSpeed);
    }

    @Test
    public void tabsSitBelowTheContentAndSwitchPanels() {
        TestApp.start();
        View menu = TestApp.openMenu().getWindow().getDecorView();
        TitleTabsView tabs = find(menu, TitleTabsView.class);
        // The tabs and the content FrameLayout share one parent, with the content first and the
        // tabs second.
        ViewGroup container = (ViewGroup) tabs.getParent();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(container.getChildAt(0) instanceof FrameLayout);
        assertSame(tabs, container.getChildAt(1));
        FrameLayout content = (FrameLayout) container.getChildAt(0);

        // Each tab click swaps in its own panel: tab 1 the script list, tab 0 the speed menu.
        tabs.tabs[1].performClick();
        assertTrue(content.getChildAt(0) instanceof ScriptListView);
        assertTrue(tabs.tabs[1].isSelected());
        tabs.tabs[0].performClick();
        assertTrue(content.getChildAt(0) instanceof SpeedMenuView);
        // Only one child remains after switching back, so the earlier panel is replaced, not
        // stacked.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void iconDragsAndTapOpensMenuThatGivesTheIconBack() {
        MainActivity activity = TestApp.start();
        Dialog icon = ShadowDialog.getLatestDialog();
        View iconView = icon.getWindow().getDecorView();
        WindowManager.LayoutParams attrs = icon.getWindow().getAttributes();
        // A move shorter than half the touch slop is not taken as a drag, so the icon window stays
        // at x 0.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        TestApp.touch(iconView, MotionEvent.ACTION_DOWN, 10, 10);
        TestApp.touch(iconView, MotionEvent.ACTION_MOVE, 10 + slop / 2f, 10);
        assertEquals(0, icon.getWindow().getAttributes().x);
        TestApp.touch(iconView, MotionEvent.ACTION_MOVE, 200, 300);
        TestApp.touch(iconView, MotionEvent.ACTION_UP, 200, 300);
        // After a drag the window is centred on the last touch point. For x 200 its x is 200 minus
        // half its width, and y 300 is also offset by half the width.
        assertEquals((int) (200 - attrs.width / 2f), icon.getWindow().getAttributes().x);
        assertEquals((int) (300 - attrs.width / 2f), icon.getWindow().getAttributes().y);
        assertTrue(icon.isShowing());

        // Opening the menu hides the icon. The menu's 隐藏 button closes the menu and, once queued
        // work has run, shows the icon again.
        Dialog menu = TestApp.openMenu();
        assertTrue(menu.isShowing());
        assertFalse(icon.isShowing());
        text(menu.getWindow().getDecorView(), "隐藏").performClick();
        TestApp.idle();
        assertFalse(menu.isShowing());
        assertTrue(icon.isShowing());
    }
}
