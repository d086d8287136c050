/*
 * Works the script feature through its UI. Each test starts the app, opens the floating menu on
 * the script tab and acts on the ScriptListView found there. Helpers create a plan from the list,
 * read plan names from the list adapter and from storage, and fill in the plan settings dialog.
 * Comparing adapter names with stored names shows that the UI and storage agree after creating,
 * saving, renaming and deleting plans. The tests also check the point dialogs that
 * CurrentPlantPointDialogManager keeps for the current plan. TestApp.start clears the current
 * plan, the observable's listeners and the point dialogs held by these singletons before each
 * test.
 */
package com.obrevex.gamescript;

import static com.almevio.wsdk.TestApp.click;
import static com.almevio.wsdk.TestApp.find;
import static com.almevio.wsdk.TestApp.latestDialogView;
import static com.almevio.wsdk.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.almevio.wsdk.TestApp;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.manager.CurrentPlantPointDialogManager;
import com.obrevex.gamescript.manager.PlantManager;
import com.obrevex.gamescript.manager.PlantPlayManager;
import com.obrevex.gamescript.view.FloatingPointDialog;
import com.obrevex.gamescript.view.PlantListItemView;
import com.obrevex.gamescript.view.PlantSettingView;
import com.obrevex.gamescript.view.PointSettingView;
import com.obrevex.gamescript.view.ScriptListView;
import com.obrevex.gamescript.view.ScriptMenuView;
import com.obrevex.speedlib.view.TitleTabsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Script list, toolbar, plan settings and point editing, reached from the floating menu. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    private Activity activity;
    private ScriptListView list;
    /**
     * The same singleton the UI uses, so its current plan and stored names reflect what the taps
     * did.
     */
    private final PlantManager plants = PlantManager.getInstance();

    @Before
    public void openScriptList() {
        activity = TestApp.start();
        View menu = TestApp.openMenu().getWindow().getDecorView();
        find(menu, TitleTabsView.class).tabs[1].performClick();
        list = find(menu, ScriptListView.class);
    }

    /**
     * Returns the floating toolbar that the list opens for the new plan.
     */
    private ScriptMenuView createPlan() {
        click(list, "创建新方案");
        return list.floatingScriptMenuDialog.menuView;
    }

    /**
     * Names as the list shows them, read from the adapter.
     */
    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (PlantNameBean bean : list.plantAdapter.plantNames) {
            names.add(bean.plantName);
        }
        return names;
    }

    /**
     * Names as persisted, read back through PlantManager.
     */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (PlantNameBean bean : plants.getPlantNames(activity)) {
            names.add(bean.plantName);
        }
        return names;
    }

    /** Fills the plan settings opened from the toolbar and taps 完成. */
    private void editPlan(ScriptMenuView toolbar, String name, String repeat, String interval) {
        // The settings dialog is the latest one shown, so its view is looked up there after the
        // toolbar's 方案 tap.
        click(toolbar, "方案");
        PlantSettingView settings = find(latestDialogView(), PlantSettingView.class);
        settings.nameEdit.setText(name);
        settings.repeatEdit.setText(repeat);
        settings.intervalEdit.setText(interval);
        click(settings, "完成");
    }

    @Test
    public void scriptListCreatesSelectsAndDeletesPlans() {
        // With no plans stored, the list shows only the empty text 未创建方案.
        assertTrue(list.emptyTextView.isShown());
        assertEquals("未创建方案", list.emptyTextView.getText().toString());
        ScriptMenuView toolbar = createPlan();
        // A new plan gets the default name 默认方案1 and one click point, and that point gets its own
        // dialog.
        assertEquals("默认方案1", plants.getPlantName());
        assertEquals(1, plants.getClickPoints().size());
        assertTrue(list.floatingScriptMenuDialog.isDialogShowing());
        assertEquals(1, CurrentPlantPointDialogManager.getInstance().dialogs.size());

        find(toolbar, ImageView.class).performClick();
        assertTrue(PlantPlayManager.get().isRunning());
        // Creating a plan while one is playing is refused with a toast; the second click on the
        // switch then stops playback.
        click(list, "创建新方案");
        assertEquals("方案正在执行，不可创建", ShadowToast.getTextOfLatestToast());
        find(toolbar, ImageView.class).performClick();
        assertFalse(PlantPlayManager.get().isRunning());

        // The toolbar's 保存 opens a choice dialog, and that dialog's own 保存 stores the plan under
        // its current name.
        click(toolbar, "保存");
        click(latestDialogView(), "保存");
        assertEquals(List.of("默认方案1"), listed());
        assertEquals(View.VISIBLE, list.plantListView.getVisibility());

        // Hides the point dialogs and clears the current plan, so the row click below must load
        // the plan from storage again.
        CurrentPlantPointDialogManager.getInstance().hideAllDialogs();
        plants.setCurrentPlant(null);
        list.plantAdapter.getView(0, null, list.plantListView).performClick();
        assertEquals("默认方案1", plants.getPlantName());
        FloatingPointDialog point = CurrentPlantPointDialogManager.getInstance().dialogs.get(0);
        assertTrue(point.isDialogShowing());
        assertEquals("1", point.pointView.getText().toString());

        ((PlantListItemView) list.plantAdapter.getView(0, null, list.plantListView)).getImageView().performClick();
        // Tapping a row's image and confirming removes the plan from the list, from the stored
        // names and from storage, after which the empty text shows again.
        click(latestDialogView(), "确定");
        assertTrue(listed().isEmpty());
        assertTrue(stored().isEmpty());
        assertNull(plants.loadPlant(activity, "默认方案1"));
        assertEquals(View.VISIBLE, list.emptyTextView.getVisibility());

        for (int i = 0; i < 2; i++) {
            click(createPlan(), "保存");
            click(latestDialogView(), "保存");
        }
        // Selects the second row before the first row is deleted.
        list.plantAdapter.getView(1, null, list.plantListView).performClick();
        ((PlantListItemView) list.plantAdapter.getView(0, null, list.plantListView)).getImageView().performClick();
        click(latestDialogView(), "确定");
        // Deleting row 0 while row 1 is selected moves the selection to 0, following the surviving
        // plan 默认方案2.
        assertEquals(0, list.plantAdapter.getSelectedPosition());
        assertEquals("默认方案2", listed().get(0));
    }

    @Test
    public void planSettingsRefuseBadInputThenSaveRenameAndDelete() {
        // Seeds storage with the name 已有方案, so the duplicate-name check below has something to
        // clash with.
        plants.savePlantNames(activity, new ArrayList<>(List.of(new PlantNameBean("已有方案", 9))));
        ScriptMenuView toolbar = createPlan();
        // Each bad input is refused with its own toast and nothing is stored: first an empty name,
        // then a name already stored, then a non-numeric repeat.
        editPlan(toolbar, "", "1", "100");
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        editPlan(toolbar, "已有方案", "1", "100");
        assertEquals("已有相同名字的方案", ShadowToast.getTextOfLatestToast());
        editPlan(toolbar, "方案A", "x", "100");
        assertEquals("请设置正确数字", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("已有方案"), stored());

        // Valid input saves the plan, appends its name after the seeded one, shows it in the list
        // and closes the toolbar dialog.
        editPlan(toolbar, "方案A", "2", "500");
        assertEquals(List.of("已有方案", "方案A"), stored());
        assertTrue(listed().contains("方案A"));
        assertFalse(list.floatingScriptMenuDialog.isDialogShowing());

        // Saving again under a new name replaces the old plan. 方案B is stored with repeat 3 and
        // interval 700, 方案A no longer loads, and 方案B takes 方案A's place in the name list.
        editPlan(toolbar, "方案B", "3", "700");
        PlantBean renamed = plants.loadPlant(activity, "方案B");
        assertEquals(3, renamed.repeat);
        assertEquals(700, renamed.interval);
        assertNull(plants.loadPlant(activity, "方案A"));
        assertEquals(List.of("已有方案", "方案B"), stored());
        assertTrue(listed().contains("方案B") && !listed().contains("方案A"));

        list.plantAdapter.getView(0, null, list.plantListView).performClick();
        click(toolbar, "方案");
        PlantSettingView settings = find(latestDialogView(), PlantSettingView.class);
        // Deleting from the settings dialog removes 方案B from storage and from the list. It also
        // sets the selection to -1, clears the current plan and closes the toolbar.
        find(settings, ImageView.class).performClick();
        click(latestDialogView(), "确定");
        assertEquals(List.of("已有方案"), stored());
        assertFalse(listed().contains("方案B"));
        assertEquals(-1, list.plantAdapter.getSelectedPosition());
        assertNull(plants.getCurrentPlant());
        assertFalse(list.floatingScriptMenuDialog.isDialogShowing());
    }

    @Test
    public void saveSaveAsAndCloseWithUnsavedChanges() {
        ScriptMenuView toolbar = createPlan();
        // The first save stores the plan as 默认方案1.
        click(toolbar, "保存");
        click(latestDialogView(), "保存");
        assertEquals(List.of("默认方案1"), stored());

        click(toolbar, "保存");
        // 另存为 opens a dialog prefilled with the current name. An emptied name is refused with a
        // toast, and 方案C is then stored as a new plan next to 默认方案1.
        click(latestDialogView(), "另存为");
        View saveAs = latestDialogView();
        assertNotNull(text(saveAs, "另存为"));
        text(saveAs, "默认方案1").setText("");
        click(saveAs, "保存");
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        text(saveAs, "").setText("方案C");
        click(saveAs, "保存");
        assertEquals(List.of("默认方案1", "方案C"), stored());
        assertEquals(2, plants.loadPlant(activity, "方案C").num);
        assertTrue(listed().contains("方案C"));

        // Adding a point gives two points in memory, while the stored 方案C still has one.
        click(toolbar, "点位");
        assertEquals(2, plants.getClickPoints().size());
        // The close button is the second child of the toolbar's first child.
        ImageView close = (ImageView) ((android.view.ViewGroup) toolbar.getChildAt(0)).getChildAt(1);
        close.performClick();
        TestApp.idle();
        assertNotNull(text(latestDialogView(), "方案未保存"));
        // Cancelling the unsaved-changes prompt closes the toolbar without saving, so storage
        // keeps a single point.
        click(latestDialogView(), "取消");
        assertFalse(list.floatingScriptMenuDialog.isDialogShowing());
        assertEquals(1, plants.loadPlant(activity, "方案C").clickPointBeans.size());

        // After reopening, closing again and choosing 保存 writes both points before the toolbar
        // closes.
        list.floatingScriptMenuDialog.showDialog();
        close.performClick();
        TestApp.idle();
        click(latestDialogView(), "保存");
        assertFalse(list.floatingScriptMenuDialog.isDialogShowing());
        assertEquals(2, plants.loadPlant(activity, "方案C").clickPointBeans.size());
    }

    @Test
    public void pointMenuEditsAndDeletesThePoint() {
        createPlan();
        FloatingPointDialog point = CurrentPlantPointDialogManager.getInstance().dialogs.get(0);
        // Tapping the point opens its menu as a popup window, reached through the application
        // shadow's latest popup.
        TestApp.tap(point.pointView);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu, "设置点位");
        PointSettingView settings = find(latestDialogView(), PointSettingView.class);
        // A new point starts with repeat 1, interval 1000 and duration 75.
        assertEquals("1", settings.repeatInput.getText().toString());
        assertEquals("1000", settings.intervalInput.getText().toString());
        assertEquals("75", settings.durationInput.getText().toString());
        // An empty field is refused with the same toast as a non-numeric one, and valid values are
        // then written into the point's bean.
        settings.durationInput.setText("");
        click(settings, "完成");
        assertEquals("请设置正确数字", ShadowToast.getTextOfLatestToast());
        settings.repeatInput.setText("4");
        settings.intervalInput.setText("200");
        settings.durationInput.setText("50");
        click(settings, "完成");
        assertEquals(4, point.pointView.getClickPointBean().repeat);
        assertEquals(200, point.pointView.getClickPointBean().interval);
        assertEquals(50, point.pointView.getClickPointBean().duration);

        TestApp.tap(point.pointView);
        // 删除点位 removes the point from the plan, hides its dialog and drops that dialog from the
        // manager's list.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除点位");
        assertTrue(plants.getClickPoints().isEmpty());
        assertFalse(point.isDialogShowing());
        assertTrue(CurrentPlantPointDialogManager.getInstance().dialogs.isEmpty());
    }
}
