/*
 * Starts the launcher activity through TestApp and checks the floating icon dialog, the
 * configuration read at startup, and the switch between the icon and the menu. Before asserting,
 * it prints one line with the screen, the channel and the icon's window geometry. After
 * refreshSate the icon dialog is hidden and another dialog is showing. Opening the script tab
 * registers one listener on the plan-list observable, and a second refreshSate leaves none.
 */
package com.almevio.wsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Point;
import android.view.WindowManager;

import com.almevio.wsdk.Util.UConstants;
import com.obrevex.commonlib.api.Sppt;
import com.obrevex.gamescript.manager.PlantListStateObservable;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.bean.SpeedBean;
import com.obrevex.speedlib.view.TitleTabsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app start; also the README's start command, which prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsFloatingIconAndReadsConfig() {
        MainActivity activity = TestApp.start();

        Dialog icon = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams attrs = icon.getWindow().getAttributes();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // The icon's side is the screen diagonal divided by 19, truncated to an int. For example,
        // a 300x400 screen has a diagonal of 500, and 500/19 = 26.3 gives 26.
        int side = (int) (Math.sqrt(size.x * size.x + size.y * size.y) / 19.0);
        System.out.println("screen: " + activity.getClass().getSimpleName() + ", channel " + Sppt.getBusinessChannel(activity)
                + "; floating icon window showing=" + icon.isShowing() + " at x " + attrs.x + ", y " + attrs.y
                + ", size " + attrs.width + "x" + attrs.height);

        assertTrue(icon.isShowing());
        assertEquals(0, attrs.x);
        assertEquals(350, attrs.y);
        assertEquals(side, attrs.width);
        assertEquals(side, attrs.height);
        assertEquals("100", UConstants.getGameInfo().getGameid());
        assertEquals("huawei", UConstants.getChannelInfo().getChannelName());
        SpeedBean bean = AiShouYou.getSpeedBean();
        assertTrue(bean.isEngineOpen() && bean.isH5Open() && bean.isScriptOpen());
        assertTrue(!bean.isDayTimeOpen() && !bean.isClockTimeOpen());

        AiShouYou.refreshSate(activity);
        // Runs the work that refreshSate posted to the main looper before the dialogs are checked.
        TestApp.idle();
        assertTrue(!icon.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        TestApp.find(TestApp.openMenu().getWindow().getDecorView(), TitleTabsView.class).tabs[1].performClick();
        // The script tab has one listener on the shared observable, and the next refreshSate call
        // below leaves the list empty.
        assertEquals(1, PlantListStateObservable.getInstance().listeners.size());
        AiShouYou.refreshSate(activity);
        assertTrue(PlantListStateObservable.getInstance().listeners.isEmpty());
    }
}
