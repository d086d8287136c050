/*
 * Checks SpeedUtils' speed levels and SwitchUtils' switches. With no custom speed interface the
 * defaults apply, and with SpeedConfig set the maximum level is 50. The switches read SpeedBean
 * flags built from JSON, and a null bean counts as off for each switch.
 */
package com.obrevex.speedlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almevio.wsdk.SpeedConfig;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.bean.SpeedBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedSwitchTest {

    @Test
    public void speedLevelsFollowTheCustomConfigElseTheDefaults() {
        AiShouYou.setCustomSpeedInterface(null);
        assertEquals(SpeedUtils.DEFAULT_MAX_SPEED, SpeedUtils.getMaxSpeed());
        assertEquals(1f, SpeedUtils.getSpeedForLevel(1), 0f);
        // The defaults step half a unit per level: level 1 gives 1 and level 3 gives 2.
        assertEquals(2f, SpeedUtils.getSpeedForLevel(3), 0f);
        AiShouYou.setCustomSpeedInterface(new SpeedConfig());
        assertEquals(50, SpeedUtils.getMaxSpeed());
        assertEquals(3f, SpeedUtils.getSpeedForLevel(5), 0f);
        // Level 0 gives the same 1 as level 1.
        assertEquals(1f, SpeedUtils.getSpeedForLevel(0), 0f);
    }

    @Test
    public void switchesReadTheBeanAndTreatNullAsOff() throws Exception {
        assertFalse(SwitchUtils.isH5Enabled(null));
        assertFalse(SwitchUtils.isAnyEnabled(null));
        assertFalse(SwitchUtils.isScriptEnabled(null));
        SpeedBean h5Only = new SpeedBean(new JSONObject().put("isH5Open", true));
        assertTrue(SwitchUtils.isH5Enabled(h5Only) && SwitchUtils.isAnyEnabled(h5Only));
        assertFalse(SwitchUtils.isScriptEnabled(h5Only));
        SpeedBean clockOnly = new SpeedBean(new JSONObject().put("isClockTimeOpen", true));
        // isAnyEnabled is true when only the clock-time flag is set, while isH5Enabled stays
        // false.
        assertTrue(SwitchUtils.isAnyEnabled(clockOnly));
        assertFalse(SwitchUtils.isH5Enabled(clockOnly));
        SpeedBean scriptOnly = new SpeedBean(new JSONObject().put("isScriptOpen", true));
        assertTrue(SwitchUtils.isScriptEnabled(scriptOnly));
        // The script flag does not count toward isAnyEnabled: a bean with only isScriptOpen set is
        // not "any".
        assertFalse(SwitchUtils.isAnyEnabled(scriptOnly));
    }
}
