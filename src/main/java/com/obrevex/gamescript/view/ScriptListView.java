/*
 * Builds the list of saved plans, with an empty-state text, a create button and, on some business
 * channels, a title bar; the layout depends on the channel read once in the constructor. The
 * adapter's plantNames list is the shared state: row taps, delete confirmations, create clicks and
 * PlantListStateObservable events all read or change it, then refresh through updateListVisibility
 * or notifyDataSetChanged. Tapping a row tears down the previous plan's point dialogs and menu,
 * loads the named plan through PlantManager, makes it current and shows the floating menu with its
 * point dialogs. The constructor registers an observable listener that stays registered until
 * release() is called.
 */
package com.obrevex.gamescript.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevex.commonlib.api.Sppt;
import com.obrevex.commonlib.callback.OnCloseMainMenuCallback;
import com.obrevex.commonlib.callback.OnPointMenuCallback;
import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.icon.IconSet;
import com.obrevex.commonlib.style.CommonDrawableRadio;
import com.obrevex.commonlib.utils.ResUtil;
import com.obrevex.commonlib.utils.StateDrawableUtils;
import com.obrevex.gamescript.adapter.PlantAdapter;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.itf.AdapterItemClickCallback;
import com.obrevex.gamescript.itf.OnPlantListStateChange;
import com.obrevex.gamescript.manager.CurrentPlantPointDialogManager;
import com.obrevex.gamescript.manager.PlantListStateObservable;
import com.obrevex.gamescript.manager.PlantManager;
import com.obrevex.gamescript.manager.PlantPlayManager;
import com.obrevex.speedlib.view.CustomLinearLayout;

import java.util.List;

/**
 * A vertical layout holding an optional title row, then a fixed-height area that stacks the empty
 * text, the plan list and on three channels the create button, then on the "wyss" channel a create
 * button below it.
 */
public class ScriptListView extends CustomLinearLayout {
    public ListView plantListView;
    public PlantAdapter plantAdapter;
    /**
     * Stays null on every channel except "aiqu", "bike", "jwy" and "wyss", so the code that uses
     * it checks for null first.
     */
    public View bottomCreateButton = null;
    /**
     * Created the first time a row is tapped and reused on later taps; createNewPlant replaces it
     * with a new instance.
     */
    public FloatingScriptMenuDialog floatingScriptMenuDialog;
    public final OnCloseMainMenuCallback closeMenuCallback;
    public TextView emptyTextView;
    /**
     * Kept in a field so release() can remove exactly the instance that the constructor
     * registered.
     */
    private OnPlantListStateChange listStateListener;

    public ScriptListView(Activity activity, OnCloseMainMenuCallback closeCallback) {
        super(activity);
        closeMenuCallback = closeCallback;

        setOrientation(VERTICAL);
        // The same channel string decides three things below: whether the title row exists, where
        // the empty text sits, and which kind of create button is built.
        String channel = Sppt.getBusinessChannel(activity);
        if (channel.equals("aiqu")
                || channel.equals("bike")
                || channel.equals("jwy")) {
            RelativeLayout titleLayout = new RelativeLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Drawable bg = ResUtil.loadDrawable(activity, IconSet.getDialogTitleIcon(activity));
            ImageView titleImage = new ImageView(activity);
            titleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            titleImage.setImageDrawable(bg);
            // On "bike" the title image is 317 by 42 units on the 720 scale; on "aiqu" and "jwy"
            // it is 281 by 87.
            int imgW = channel.equals("bike") ? scaleBy720(317) : scaleBy720(281);
            int imgH = channel.equals("bike") ? scaleBy720(42) : scaleBy720(87);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgW, imgH);
            imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleLayout.addView(titleImage, imgParams);
            TextView tvHideSelectMenu = new TextView(activity);
            tvHideSelectMenu.setPadding(scaleBy1080(48), scaleBy1080(42), scaleBy1080(48), scaleBy1080(42));
            tvHideSelectMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvHideSelectMenu.setTextColor(Color.parseColor(ColorsSet.getThemeColor(activity)));
            tvHideSelectMenu.setText("隐藏");
            titleLayout.addView(tvHideSelectMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The "hide" text has no logic of its own and only asks the owner, through
            // closeMenuCallback, to close the main menu.
            tvHideSelectMenu.setOnClickListener(this::onHideMenuClick);

            addView(titleLayout, layoutParams);

            ImageView plusView = new ImageView(activity);
            plusView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            plusView.setImageDrawable(ResUtil.loadDrawable(activity, "script_add_new_rt.png"));
            RelativeLayout.LayoutParams plusViewParams = new RelativeLayout.LayoutParams(scaleBy720(50), scaleBy720(50));
            plusViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            plusViewParams.topMargin = scaleBy720(24);
            plusViewParams.rightMargin = scaleBy720(32);
            titleLayout.addView(plusView, plusViewParams);
            // The plus icon forwards to the create button's click, so both paths reach
            // createNewPlant; if no create button exists, the click does nothing.
            plusView.setOnClickListener(this::performCreateClick);
        }

        RelativeLayout emptyLayout = new RelativeLayout(activity);
        // A fixed height of 240 units on the 720 scale; the empty text, the list and the
        // "aiqu"/"bike"/"jwy" create button all share this box.
        addView(emptyLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scaleBy720(240)));

        emptyTextView = new TextView(activity);
        // A fixed id is needed because the create button is placed with a BELOW rule that points
        // at this view.
        emptyTextView.setId(16811537);
        emptyTextView.setTextColor(Color.parseColor(ColorsSet.CHARCOAL));
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText("未创建方案");
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // "wyss" centres the text; "aiqu", "bike" and "jwy" centre it horizontally 40 units from
        // the top; any other channel adds no rule, so the text sits at the top left.
        if (channel.equals("wyss")) {
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (channel.equals("aiqu") || channel.equals("bike") || channel.equals("jwy")) {
            textParams.topMargin = scaleBy720(40);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        emptyLayout.addView(emptyTextView, textParams);

        plantListView = new ListView(activity);
        // The list reuses the empty text's LayoutParams object, so it gets the same position
        // rules; only one of the two is visible at a time.
        emptyLayout.addView(plantListView, textParams);
        plantAdapter = new PlantAdapter(activity, new AdapterItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is marked as selected and the old plan's point dialogs and menu are
                // removed before the new plan loads, so dialogs from two plans never show at once.
                plantAdapter.setSelectedPosition(position);
                plantAdapter.notifyDataSetChanged();
                CurrentPlantPointDialogManager.getInstance().hideAllDialogs();
                CurrentPlantPointDialogManager.getInstance().clearDialogs();
                if (floatingScriptMenuDialog != null && floatingScriptMenuDialog.isDialogShowing()) {
                    floatingScriptMenuDialog.dismissDialog();
                }
                // Loads the plan by the name in the tapped row, so position must be a valid index
                // into plantNames.
                PlantBean plantBean = PlantManager.getInstance().loadPlant(activity, plantAdapter.plantNames.get(position).plantName);
                PlantManager.getInstance().setCurrentPlant(plantBean);
                if (floatingScriptMenuDialog == null) {
                    // The close action passed to the dialog forwards to closeMenuCallback, as a
                    // method reference bound here.
                    floatingScriptMenuDialog = new FloatingScriptMenuDialog(activity, closeMenuCallback::onCloseMainMenu);
                }
                floatingScriptMenuDialog.showDialog();
                // The new plan's point dialogs are added only after it has become the current plan
                // and the menu is shown.
                CurrentPlantPointDialogManager.getInstance().addPlantDialogs(activity, plantBean);
            }

            @Override
            public void onItemDelete(int position) {
                new DeleteNoticeDialog(activity, new OnPointMenuCallback() {
                    @Override
                    public void onConfirm() {
                        // When the deleted row is the selected one, the selection is cleared and
                        // the editing state is reset, so the plan being removed is no longer
                        // current. keepSelectionOnRemove then sees -1 and leaves it as -1.
                        if (plantAdapter.getSelectedPosition() == position) {
                            plantAdapter.setSelectedPosition(-1);
                            resetPlantState();
                        }
                        // Has to run before the removal because it compares the selected position
                        // with the row's position before the list shrinks.
                        keepSelectionOnRemove(position);
                        // The bean is read before the removal so its name can still be used to
                        // delete the stored plan.
                        PlantNameBean plantName = plantAdapter.plantNames.get(position);
                        plantAdapter.plantNames.remove(position);
                        PlantManager.getInstance().deletePlant(activity, plantName.plantName);
                        updateListVisibility(plantAdapter.plantNames);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        // The list starts from the names PlantManager returns; clearing first means no earlier
        // entries stay in the adapter's list.
        plantAdapter.plantNames.clear();
        plantAdapter.plantNames.addAll(PlantManager.getInstance().getPlantNames(activity));
        plantListView.setPadding(scaleBy720(24), 0, scaleBy720(24), 0);
        plantListView.setAdapter(plantAdapter);
        // The initial visibility follows the same rule as updateListVisibility: the empty text
        // when no names exist, otherwise the list.
        emptyTextView.setVisibility(plantAdapter.plantNames.isEmpty() ? View.VISIBLE : View.GONE);
        plantListView.setVisibility(plantAdapter.plantNames.isEmpty() ? View.GONE : View.VISIBLE);

        switch (channel) {
            case "aiqu":
            case "bike":
            case "jwy": {
                TextView bottomTextView = new TextView(activity);
                int radius = CommonDrawableRadio.getRadius(activity);
                int color = Color.parseColor(ColorsSet.getThemeColor(getContext()));
                int pressColor = Color.parseColor(ColorsSet.EMERALD);
                // A pressed-state selector that uses the theme colour normally and the emerald
                // colour while pressed, with the same radius on all four corners.
                bottomTextView.setBackground(StateDrawableUtils.createPressedCornerSelector(color, pressColor, radius, radius, radius, radius));
                bottomTextView.setTextColor(Color.parseColor(ColorsSet.WHITE));
                bottomTextView.setText("创建新方案");
                bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bottomTextView.setGravity(Gravity.CENTER);
                int padding = scaleBy720(15);
                bottomTextView.setPadding(0, padding, 0, padding);
                final RelativeLayout.LayoutParams textParamsBottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomCreateButton = bottomTextView;
                textParamsBottom.leftMargin = scaleBy720(120);
                textParamsBottom.rightMargin = scaleBy720(120);
                textParamsBottom.bottomMargin = scaleBy720(20);
                textParamsBottom.topMargin = scaleBy720(40);
                // Placed under the empty text, so on these channels the button appears right below
                // the "no plan" message.
                textParamsBottom.addRule(RelativeLayout.BELOW, emptyTextView.getId());
                emptyLayout.addView(bottomTextView, textParamsBottom);
                // On these channels the button shows only while the list is empty;
                // updateListVisibility applies the same rule after later changes.
                bottomTextView.setVisibility(plantAdapter.plantNames.isEmpty() ? View.VISIBLE : View.GONE);
            }
            break;
            case "wyss": {
                // On "wyss" the button is added to this outer vertical layout below the list box,
                // and updateListVisibility never hides it.
                LinearLayout bottomLayout = new ImageTextHorizontal(activity);
                int color = Color.parseColor(ColorsSet.TANGERINE);
                int pressColor = Color.parseColor(ColorsSet.ORANGE);
                bottomLayout.setBackground(StateDrawableUtils.createPressedOrSelectedSelector(color, pressColor, scaleBy1080(12)));
                final LinearLayout.LayoutParams textParamsBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scaleBy1080(120));
                bottomCreateButton = bottomLayout;
                textParamsBottom.leftMargin = scaleBy720(120);
                textParamsBottom.rightMargin = scaleBy720(120);
                textParamsBottom.bottomMargin = scaleBy720(20);
                addView(bottomCreateButton, textParamsBottom);
            }
            break;
            default:
                break;
        }
        if (bottomCreateButton != null) {
            // Both kinds of button go through createNewPlant, and performCreateClick reaches it
            // too.
            bottomCreateButton.setOnClickListener(view -> createNewPlant(activity, view));
        }

        PlantListStateObservable.getInstance().addListener(listStateListener = new OnPlantListStateChange() {
            @Override
            public void onPlantChanged(PlantNameBean plantName) {
                // Event handlers can run after construction from elsewhere in the app; they do
                // nothing if the list or adapter is missing.
                if (plantListView == null || plantAdapter == null) {
                    return;
                }
                // A name already in the list is ignored, so repeated change events for one plan
                // add only one row, at the end.
                boolean exists = false;
                for (PlantNameBean plantNameBean : plantAdapter.plantNames) {
                    if (TextUtils.equals(plantNameBean.plantName, plantName.plantName)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    plantAdapter.plantNames.add(plantName);
                    updateListVisibility(plantAdapter.plantNames);
                }
            }

            @Override
            public void onPlantRenamed(PlantNameBean renamedPlant) {
                if (plantListView == null || plantAdapter == null) {
                    return;
                }
                boolean exists = false;
                for (PlantNameBean plantNameBean : plantAdapter.plantNames) {
                    // Rows are matched by num rather than by name, because the name is the value
                    // that changes; the bean's name is updated in place.
                    if (plantNameBean.num == renamedPlant.num) {
                        exists = true;
                        plantNameBean.plantName = renamedPlant.plantName;
                        break;
                    }
                }
                if (exists) {
                    plantAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPlantRemoved(PlantNameBean removedPlant) {
                if (plantListView == null || plantAdapter == null) {
                    return;
                }
                boolean exists = false;
                for (PlantNameBean plantNameBean : plantAdapter.plantNames) {
                    if (TextUtils.equals(plantNameBean.plantName, removedPlant.plantName)) {
                        exists = true;
                        // The index is taken before the removal so the selection can shift
                        // correctly. The loop stops right after the removal, so iteration never
                        // continues over the changed list.
                        keepSelectionOnRemove(plantAdapter.plantNames.indexOf(plantNameBean));
                        plantAdapter.plantNames.remove(plantNameBean);
                        break;
                    }
                }
                if (exists) {
                    updateListVisibility(plantAdapter.plantNames);
                }
            }
        });
    }

    /**
     * Before a row is removed: the selection stays with its plan, cleared with it or moved up
     * when a row above it goes.
     */
    private void keepSelectionOnRemove(int removed) {
        int selected = plantAdapter.getSelectedPosition();
        // Example with selected row 3: removing row 1 moves the selection to 2, removing row 3
        // clears it to -1, and removing row 5 leaves it at 3.
        plantAdapter.setSelectedPosition(selected == removed ? -1 : selected > removed ? selected - 1 : selected);
    }

    /**
     * Called when the floating view is destroyed: the list stops hearing plan events, so it and
     * its activity can be collected.
     */
    public void release() {
        // Without this call the observable keeps a reference to the anonymous listener, and
        // through it to this view and its activity.
        PlantListStateObservable.getInstance().removeListener(listStateListener);
    }

    private void performCreateClick(View v) {
        if (bottomCreateButton != null) {
            bottomCreateButton.performClick();
        }
    }

    private void onHideMenuClick(View view) {
        if (closeMenuCallback != null) {
            closeMenuCallback.onCloseMainMenu();
        }
    }

    private void notifyMenuClosed() {
        closeMenuCallback.onCloseMainMenu();
    }

    private void createNewPlant(Activity activity, View view) {
        // Creation is refused while PlantPlayManager reports that a plan is running; the user sees
        // a toast and nothing else changes.
        if (PlantPlayManager.get().isRunning()) { //方案正在运行
            Toast.makeText(activity, "方案正在执行，不可创建", Toast.LENGTH_SHORT).show();
            return;
        }
        if (closeMenuCallback != null) {
            closeMenuCallback.onCloseMainMenu();
        }
        if (floatingScriptMenuDialog != null && floatingScriptMenuDialog.isDialogShowing()) {
            floatingScriptMenuDialog.dismissDialog();
        }
        // The selection and every point dialog are cleared so nothing from the previously opened
        // plan remains when the new one starts.
        plantAdapter.setSelectedPosition(-1);
        plantAdapter.notifyDataSetChanged();
        CurrentPlantPointDialogManager.getInstance().hideAllDialogs();
        CurrentPlantPointDialogManager.getInstance().clearDialogs();
        // A fresh menu dialog replaces any earlier one; its close action goes through
        // notifyMenuClosed.
        floatingScriptMenuDialog = new FloatingScriptMenuDialog(activity, () -> notifyMenuClosed());
        // The new plan is created first, then given its first click point.
        PlantManager.getInstance().createPlant(activity);
        PlantManager.getInstance().addNewClickPoint(activity);
    }

    /**
     * Clears every point dialog, closes the menu if it is showing and sets no current plan; the
     * delete flow calls this when the selected plan is removed.
     */
    public final void resetPlantState() { //重置方案编辑状态
        CurrentPlantPointDialogManager.getInstance().hideAllDialogs();
        CurrentPlantPointDialogManager.getInstance().clearDialogs();
        if (floatingScriptMenuDialog != null && floatingScriptMenuDialog.isDialogShowing()) {
            floatingScriptMenuDialog.dismissDialog();
        }
        PlantManager.getInstance().setCurrentPlant(null);
    }

    /**
     * A null or empty list counts as empty. The create button is toggled only on "aiqu", "bike"
     * and "jwy"; the "wyss" button stays as it is.
     */
    public void updateListVisibility(List<PlantNameBean> plantNames) {
        plantAdapter.notifyDataSetChanged();
        boolean empty = plantNames == null || plantNames.isEmpty();
        emptyTextView.setVisibility(empty ? VISIBLE : GONE);
        if (bottomCreateButton != null) {
            String channel = Sppt.getBusinessChannel(getContext());
            if (channel.equals("aiqu") || channel.equals("bike") || channel.equals("jwy")) {
                bottomCreateButton.setVisibility(empty ? VISIBLE : GONE);
            }
        }
        plantListView.setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("ScriptListView", "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("ScriptListView", "onDetachedFromWindow");
    }
}
