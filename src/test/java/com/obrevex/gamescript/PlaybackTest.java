/*
 * Plays a click plan from the UI and records the touches that result. Setup opens the floating
 * menu on the script tab, creates a plan, adds a second point from the toolbar, and keeps the
 * toolbar's first ImageView as the play switch. It places the points 50 px apart with a 5 ms
 * duration and a 10 ms plan interval. It also records each touch the activity's decor view
 * receives as down or up with raw coordinates. The tests check the recorded sequence and
 * PlantPlayManager's running state.
 */
package com.obrevex.gamescript;

import static com.almevio.wsdk.TestApp.click;
import static com.almevio.wsdk.TestApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.almevio.wsdk.TestApp;
import com.obrevex.commonlib.utils.DensityUtils;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.manager.PlantManager;
import com.obrevex.gamescript.manager.PlantPlayManager;
import com.obrevex.gamescript.view.ScriptListView;
import com.obrevex.gamescript.view.ScriptMenuView;
import com.obrevex.speedlib.view.TitleTabsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Playback from the toolbar's play control: touches reach the activity at each point's centre. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private Activity activity;
    private ImageView playSwitch;
    private PlantBean plan;
    private final List<String> touches = new ArrayList<>();

    @Before
    public void createPlanAndRecordTouches() {
        activity = TestApp.start();
        View menu = TestApp.openMenu().getWindow().getDecorView();
        find(menu, TitleTabsView.class).tabs[1].performClick();
        ScriptListView list = find(menu, ScriptListView.class);
        click(list, "创建新方案");
        ScriptMenuView toolbar = list.floatingScriptMenuDialog.menuView;
        click(toolbar, "点位");
        // The first ImageView under the toolbar acts as the play/stop toggle, and each click flips
        // playback.
        playSwitch = find(toolbar, ImageView.class);
        plan = PlantManager.getInstance().getCurrentPlant();
        plan.interval = 10;
        int i = 0;
        // Point i sits at (100 + 50i, 200 + 50i), so the two points are at (100, 200) and (150,
        // 250).
        for (ClickPointBean point : plan.clickPointBeans) {
            point.pointX = 100 + 50 * i;
            point.pointY = 200 + 50 * i++;
            point.duration = 5;
        }
        // The listener consumes every event, and anything other than ACTION_DOWN is labelled up.
        activity.getWindow().getDecorView().setOnTouchListener((v, e) -> {
            String action = e.getActionMasked() == MotionEvent.ACTION_DOWN ? "down" : "up";
            touches.add(action + " " + (int) e.getRawX() + "," + (int) e.getRawY());
            return true;
        });
    }

    @Test
    public void planOfTwoPointsClicksEachCentreOnceThenStops() {
        plan.repeat = 1;
        playSwitch.performClick();
        TestApp.waitFor(() -> !PlantPlayManager.get().isRunning());
        // Each touch lands 13 dp right of and below the stored point. So the first point's touches
        // are expected at (100 + offset, 200 + offset).
        int offset = DensityUtils.dpToPx(activity, 13);
        String first = (100 + offset) + "," + (200 + offset);
        String second = (150 + offset) + "," + (250 + offset);
        assertEquals(List.of("down " + first, "up " + first, "down " + second, "up " + second), touches);
    }

    @Test
    public void pointRepeatClicksThatOftenAndRepeatZeroPlaysUntilStopped() {
        plan.repeat = 1;
        plan.clickPointBeans.remove(1);
        plan.clickPointBeans.get(0).repeat = 3;
        plan.clickPointBeans.get(0).interval = 5;
        playSwitch.performClick();
        TestApp.waitFor(() -> !PlantPlayManager.get().isRunning());
        // One point repeated 3 times with the plan played once gives 3 downs and 3 ups, 6 touches.
        assertEquals(6, touches.size());

        // A plan repeat of 0 plays until stopped, so more than 20 touches can pile up while
        // playback is still running.
        plan.repeat = 0;
        playSwitch.performClick();
        playSwitch.performClick();
        TestApp.waitFor(() -> touches.size() > 20);
        assertTrue(PlantPlayManager.get().isRunning());
        playSwitch.performClick();
        assertFalse(PlantPlayManager.get().isRunning());
        // Two settling spells of about 100 ms each must show no new touch after the stop.
        settle();
        int stoppedAt = touches.size();
        settle();
        assertEquals(stoppedAt, touches.size());
    }

    @Test
    public void playRightAfterStopRunsTheNewPlayWhole() {
        plan.repeat = 2;
        plan.interval = 300;
        plan.clickPointBeans.remove(1);
        playSwitch.performClick();
        // The stop and restart come right after the first point's first click. The restart must
        // still give a full run: 2 repeats of one point make 4 touches, plus the 2 already
        // recorded, 6 in all.
        TestApp.waitFor(() -> touches.size() == 2);
        playSwitch.performClick();
        playSwitch.performClick();
        TestApp.waitFor(() -> !PlantPlayManager.get().isRunning());
        assertEquals(6, touches.size());
    }

    /**
     * Sleeps and idles the main looper ten times, about 100 ms in total, so that background
     * playback gets a chance to deliver touches.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            TestApp.idle();
        }
    }
}
