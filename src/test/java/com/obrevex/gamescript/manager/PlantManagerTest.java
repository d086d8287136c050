/*
 * Exercises the plan store that PlantManager keeps through ObjLocalizeManager in one ordered test,
 * so each step sees the plans and the current plan left by the step before: create, add a click
 * point, save, load, compare, rename, check for duplicate names and delete. The PlantManager comes
 * from getInstance, and its current plan carries from call to call.
 */
package com.obrevex.gamescript.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrevex.commonlib.utils.ObjLocalizeManager;
import com.obrevex.gamescript.bean.ClickPointBean;
import com.obrevex.gamescript.bean.PlantBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plan storage through ObjLocalizeManager. */
@RunWith(RobolectricTestRunner.class)
public class PlantManagerTest {
    private final PlantManager plants = PlantManager.getInstance();
    private Application app;

    @Before
    public void freshStore() {
        // Dropping the static ObjLocalizeManager instance keeps a test from reusing one made by an
        // earlier test in the same JVM.
        ObjLocalizeManager.mInstance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void createSaveLoadRenameDelete() {
        PlantBean first = plants.createPlant(app);
        assertEquals("默认方案1", first.plantName);
        assertEquals(0, first.repeat);
        ClickPointBean point = new ClickPointBean();
        point.pointX = 12;
        point.repeat = 2;
        // addClickPoint acts on the current plan made by createPlant above, not on a stored copy.
        plants.addClickPoint(point);
        // Nothing is stored before savePlant, so loading by name still gives null.
        assertNull(plants.loadPlant(app, "默认方案1"));
        plants.savePlant(app);
        // Saving the same plan twice must still leave one entry in the name list.
        plants.savePlant(app);
        assertEquals(1, plants.getPlantNames(app).size());
        PlantBean loaded = plants.loadPlant(app, "默认方案1");
        assertTrue(loaded.beEquals(first));
        // Changing one click point's repeat makes beEquals fail, so the comparison looks into the
        // click points as well.
        loaded.clickPointBeans.get(0).repeat = 3;
        assertFalse(loaded.beEquals(first));

        PlantBean second = plants.createPlant(app);
        assertEquals("默认方案2", second.plantName);
        // Numbering goes on from the first plan: num 2, named 默认方案2.
        assertEquals(2, second.num);
        plants.savePlant(app);
        // renamePlant takes the new name, the old name and the plan number. Afterwards the old
        // name loads nothing and the current plan has the new name.
        plants.renamePlant(app, "练级", "默认方案2", 2);
        assertNull(plants.loadPlant(app, "默认方案2"));
        assertNotNull(plants.loadPlant(app, "练级"));
        assertEquals("练级", plants.getPlantName());
        assertEquals("练级", plants.getPlantNames(app).get(1).plantName);

        // The plan with the given number is left out of the check. 默认方案1 belongs to num 1, so it
        // clashes for num 2 but not for num 1.
        assertTrue(plants.hasDuplicateName(app, 2, "默认方案1"));
        assertFalse(plants.hasDuplicateName(app, 1, "默认方案1"));
        assertFalse(plants.hasDuplicateName(app, 3, "新方案"));

        // Deleting the current plan also clears getCurrentPlant.
        plants.deletePlant(app, "练级");
        assertNull(plants.getCurrentPlant());
        assertNull(plants.loadPlant(app, "练级"));
        assertEquals(1, plants.getPlantNames(app).size());
        assertEquals("默认方案1", plants.getPlantNames(app).get(0).plantName);

        plants.createPlant(app);
        plants.savePlant(app);
        plants.deletePlant(app, "默认方案1");
        // Even with 默认方案1 deleted, the next default plan is named 默认方案3, so a freed low number is
        // not handed out again.
        assertEquals("默认方案3", plants.createPlant(app).plantName);
    }
}
