/*
 * Holds the plan being edited and stores plans through ObjLocalizeManager, each plan under its own
 * name as key. A separate list of name-and-number entries, stored under PLANT_NAMES_KEY, indexes
 * those plans. createPlant picks the next number and makes the new plan current. Click points are
 * added to the current plan, each with a floating marker from CurrentPlantPointDialogManager.
 * savePlant, deletePlant and renamePlant update the stored plan and the name list together.
 */
package com.obrevex.gamescript.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obrevex.commonlib.utils.DebugUtils;
import com.obrevex.commonlib.utils.ObjLocalizeManager;
import com.obrevex.commonlib.utils.ScreenUtil;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.gamescript.bean.PlantBean;
import com.obrevex.gamescript.bean.PlantNameBean;

import java.util.ArrayList;
import java.util.List;

public class PlantManager {
    public final static String TAG = "PlantManager";
    /**
     * The key for the stored name list is built from TAG, giving "PlantManagernamekey".
     */
    public static final String PLANT_NAMES_KEY = TAG + "namekey";

    public static final PlantManager INSTANCE = new PlantManager();

    public static PlantManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null until createPlant or setCurrentPlant runs, and reset to null when the current plan is
     * deleted.
     */
    public PlantBean currentPlant;

    public void addNewClickPoint(Activity activity) {
        // Numbers start at 1 and follow the current count: with 2 points stored, the new point is
        // number 3.
        final int currentClickPointCount = getClickPoints().size() + 1;
        ClickPointBean pointBean = new ClickPointBean();
        // A new point starts at the screen centre with a 75 ms press, a 1000 ms interval and one
        // repeat.
        pointBean.pointX = ScreenUtil.getScreenWidth(activity) / 2.0F;
        pointBean.pointY = ScreenUtil.getScreenHeight(activity) / 2.0F;
        pointBean.duration = 75;
        pointBean.interval = 1000;
        pointBean.num = currentClickPointCount;
        pointBean.repeat = 1;
        // The marker is added before the point is stored; with no current plan the marker still
        // appears, while addClickPoint drops the point.
        CurrentPlantPointDialogManager.getInstance().addPointDialog(activity, pointBean);
        addClickPoint(pointBean);
    }

    public List<ClickPointBean> getClickPoints() {
        if (currentPlant == null) {
            // With no plan this returns a new empty list, so adding to it changes nothing stored.
            return new ArrayList<>();
        }
        return currentPlant.clickPointBeans;
    }

    public String getPlantName() {
        return currentPlant == null ? "" : currentPlant.plantName;
    }

    public void removeClickPoint(ClickPointBean clickPointBean) {
        // Any failure, including having no current plan, is printed and ignored.
        try {
            currentPlant.clickPointBeans.remove(clickPointBean);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void savePlant(Context context) {
        if (currentPlant == null) {
            return;
        }
        // The whole plan is written under its own name, overwriting an earlier save with the same
        // name.
        ObjLocalizeManager.getInstance(context).writeObject(currentPlant.plantName, currentPlant);
        List<PlantNameBean> names = getPlantNames(context);
        boolean nameExist = false;
        // The name list gains an entry only on the first save; a plan that is already listed keeps
        // its stored entry, number included.
        for (PlantNameBean nameBean : names) {
            if (TextUtils.equals(nameBean.plantName, currentPlant.plantName)) {
                nameExist = true;
                break;
            }
        }
        if (!nameExist) {
            names.add(new PlantNameBean(currentPlant.plantName, currentPlant.num));
            ObjLocalizeManager.getInstance(context).writeObject(PLANT_NAMES_KEY, names);
        }
    }

    public void deletePlant(Context context, String plantName) {
        try {
            // The current plan is dropped if it is the one being deleted, even when deleting its
            // stored copy fails.
            if (TextUtils.equals(plantName, getPlantName())) {
                currentPlant = null;
            }
            ObjLocalizeManager.getInstance(context).delete(plantName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The name list is updated even when deleting the plan data failed. Only the first entry
        // with that name is removed, and break ends the loop before the removal can disturb the
        // iteration.
        List<PlantNameBean> plantNames = getPlantNames(context);
        for (PlantNameBean plantNameBean : plantNames) {
            if (TextUtils.equals(plantNameBean.plantName, plantName)) {
                plantNames.remove(plantNameBean);
                break;
            }
        }
        savePlantNames(context, plantNames);
    }


    public PlantBean getCurrentPlant() {
        return currentPlant;
    }

    public void setCurrentPlant(PlantBean currentPlant) {
        this.currentPlant = currentPlant;
    }


    public void addClickPoint(ClickPointBean pointBean) {
        if (currentPlant != null) {
            currentPlant.clickPointBeans.add(pointBean);
        }
    }

    /**
     * Renames the stored plan first, then the current plan and every name entry that has oldName.
     */
    public void renamePlant(Context context, String newName, String oldName, int plantNum) {
        ObjLocalizeManager.getInstance(context).rename(oldName, newName);
        currentPlant.plantName = newName;
        List<PlantNameBean> names = ObjLocalizeManager.getInstance(context).readObject(PLANT_NAMES_KEY);
        if (names == null) {
            names = new ArrayList<>();
        }
        for (PlantNameBean plantName : names) {
            if (TextUtils.equals(plantName.plantName, oldName)) {
                plantName.plantName = newName;
            }
        }
        // Only an empty or missing list gets a new entry for newName and plantNum; a non-empty
        // list without oldName is written back unchanged.
        if (names.size() == 0) {
            names.add(new PlantNameBean(newName, plantNum));
        }
        ObjLocalizeManager.getInstance(context).writeObject(PLANT_NAMES_KEY, names);
    }

    /**
     * Always returns a new list that can be changed. A missing stored list gives an empty result,
     * because addAll of null throws and the catch swallows the error.
     */
    public List<PlantNameBean> getPlantNames(Context context) {
        List<PlantNameBean> plantNames = new ArrayList<>();
        try {
            plantNames.addAll(ObjLocalizeManager.getInstance(context).<List<PlantNameBean>>readObject(PLANT_NAMES_KEY));
            for (PlantNameBean plantName : plantNames) {
                DebugUtils.logAll("getPlantNames = " + plantName.num + "  :  " + plantName.plantName);
            }
        } catch (Throwable e) {
        }
        return plantNames;
    }

    public PlantBean loadPlant(Context context, String plantName) {
        return ObjLocalizeManager.getInstance(context).readObject(plantName);
    }

    public void savePlantNames(Context context, List<PlantNameBean> plantNames) {
        ObjLocalizeManager.getInstance(context).writeObject(PLANT_NAMES_KEY, plantNames);
    }

    public boolean hasDuplicateName(Context context, int plantNum, String plantName) {
        List<PlantNameBean> names = getPlantNames(context);
        for (PlantNameBean nameBean : names) {
            // The name counts as taken only when a different plan number holds it, so a plan that
            // keeps its own name is not a duplicate; the match is case-sensitive.
            if (nameBean.plantName.equals(plantName) && nameBean.num != plantNum) {
                return true;
            }
        }
        return false;
    }

    /**
     * One above the highest saved number, so a plan deleted earlier frees no number that a saved
     * plan still holds.
     */
    public int getNextPlantNum(Context context) {
        // Starting from 0 makes the first plan number 1 when nothing is saved.
        int num = 0;
        for (PlantNameBean nameBean : getPlantNames(context)) {
            num = Math.max(num, nameBean.num);
        }
        return num + 1;
    }

    public PlantBean createPlant(Context context) {
        PlantBean plantBean = new PlantBean();
        // A fresh point list, so addClickPoint can append to the plan right away.
        plantBean.clickPointBeans = new ArrayList<>();
        // The name and number follow the highest saved number; with plans 1 and 3 saved the new
        // one is 默认方案4 with num 4.
        int num = getNextPlantNum(context);
        plantBean.plantName = "默认方案" + num;
        plantBean.interval = 1000;
        // A repeat of 0 is the count that PlantPlayManager treats as running until stopped.
        plantBean.repeat = 0;
        plantBean.num = num;
        // The new plan becomes current but is not stored until savePlant is called.
        currentPlant = plantBean;
        return plantBean;
    }
}
