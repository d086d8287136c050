/*
 * Checks the shared helpers under Robolectric: channel-dependent colours and icon names, asset
 * loading, state-list drawables, screen maths, a view with two texts, toasts, and a helper that
 * hooks every method of a class. The channel comes from the app's business_channel meta-data.
 * setChannel rewrites that value in the shadow package manager between assertions, and each getter
 * called afterwards already reflects the new channel.
 */
package com.obrevex.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.icon.IconSet;
import com.obrevex.commonlib.utils.DebugUtils;
import com.obrevex.commonlib.utils.ResUtil;
import com.obrevex.commonlib.utils.ScreenUtil;
import com.obrevex.commonlib.utils.StateDrawableUtils;
import com.obrevex.commonlib.utils.StateTextUtils;
import com.obrevex.commonlib.utils.ToastUtils;
import com.obrevex.commonlib.view.SelectedStateTextView;
import com.obrevex.gamescript.bean.PlantBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import top.canyie.pine.Pine;

/** Drawing, view, channel and debug utilities. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Edits the installed package's meta-data in place, so the change applies without rebuilding
     * the app.
     */
    private void setChannel(String channel) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("business_channel", channel);
    }

    @Test
    public void colorsAndIconsFollowTheChannel() {
        // Before any setChannel call, the theme is green and icon names end in _aiqu. The unknown
        // channel other later keeps the green theme but gives names without that suffix.
        assertEquals(ColorsSet.PRIMARY_GREEN, ColorsSet.getThemeColor(app));
        assertEquals(ColorsSet.LAVENDER, ColorsSet.getBorderColor(app));
        assertEquals("speed_up_icon_aiqu.png", IconSet.getSpeedUpIcon(app));
        assertEquals("script_delete_aiqu.png", IconSet.getDeleteIcon(app));
        // Under wyss, the theme and unselected text colours change along with the pause icon's
        // name.
        setChannel("wyss");
        assertEquals(ColorsSet.TANGERINE, ColorsSet.getThemeColor(app));
        assertEquals(ColorsSet.LIGHT_GREY, ColorsSet.getDividerColor(app));
        assertEquals(ColorsSet.CHARCOAL, ColorsSet.getSelectableTextColor(app, false));
        assertEquals("speed_pause_normal.png", IconSet.getSpeedPauseIcon(app));
        setChannel("jwy");
        assertEquals("script_play.png", IconSet.getSpeedPausePressIcon(app));
        setChannel("other");
        assertEquals(ColorsSet.CHARCOAL, ColorsSet.getAccentColor(app));
        assertEquals(ColorsSet.CHARCOAL, ColorsSet.getSelectableTextColor(app, true));
        assertEquals(ColorsSet.PRIMARY_GREEN, ColorsSet.getThemeColor(app));
        assertEquals("speed_up_icon.png", IconSet.getSpeedUpIcon(app));
        assertEquals("dialog_title_95.png", IconSet.getDialogTitleIcon(app));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void drawablesScreenAndText() {
        assertNotNull(ResUtil.loadAssetBitmap(app, "script_play.png"));
        // A missing asset gives null rather than an exception.
        assertNull(ResUtil.loadAssetBitmap(app, "missing.png"));
        assertNotNull(ResUtil.loadDrawable(app, "script_play.png"));

        StateListDrawable selector = StateDrawableUtils.createSelectedColorSelector(Color.WHITE, Color.RED);
        selector.setState(new int[]{android.R.attr.state_selected});
        // The selected state picks the second colour; any other state, pressed here, falls back to
        // the first.
        assertEquals(Color.RED, ((GradientDrawable) selector.getCurrent()).getColor().getDefaultColor());
        selector.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(Color.WHITE, ((GradientDrawable) selector.getCurrent()).getColor().getDefaultColor());
        StateListDrawable both = StateDrawableUtils.createPressedOrSelectedSelector(Color.WHITE, Color.RED, 4);
        // In this selector, pressed also picks the second colour. The last argument, 4, has no
        // observable effect in these assertions.
        both.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(Color.RED, ((GradientDrawable) both.getCurrent()).getColor().getDefaultColor());

        // The expected 5 matches truncating the coordinates to 3 and 4 before measuring. The exact
        // distance of (3.9, 4.9) from the origin would be about 6.26.
        assertEquals(5, ScreenUtil.distance(new PointF(0, 0), new PointF(3.9f, 4.9f)));
        // The qualifiers give a 360x640dp portrait screen at xhdpi, which is 2 px per dp, so
        // 720x1280 px. That is why 1080 scaled against a 720 reference stays 1080 and isPortrait
        // holds.
        assertEquals(1080, ScreenUtil.scaleBy720(app, 1080));
        assertEquals(1, ScreenUtil.scaleBy1080(app, 1));
        assertTrue(ScreenUtil.isPortrait(app));

        SelectedStateTextView view = new SelectedStateTextView(app);
        // bind shows the first text while the view is unselected and the second once it is
        // selected.
        new StateTextUtils().bind(view, "显示", "隐藏");
        assertEquals("显示", view.getText().toString());
        view.setSelected(true);
        assertEquals("隐藏", view.getText().toString());

        ToastUtils.showShortToast(app, "提示");
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hookAllMethodsHooksEveryDeclaredMethod() throws Throwable {
        // Clears the static hook map so that its key set can be compared with this class's methods
        // alone.
        Pine.hooks.clear();
        DebugUtils.hookAllMethods(PlantBean.class);
        // Every declared method, private ones included, must have exactly one hook entry, keyed by
        // its Method object.
        Set<Object> declared = new HashSet<>(List.of((Object[]) PlantBean.class.getDeclaredMethods()));
        assertEquals(declared, Pine.hooks.keySet());
        Method beEquals = PlantBean.class.getDeclaredMethod("beEquals", PlantBean.class);
        // Runs the before-call hook of one method with a null argument; the test passes only if
        // this does not throw.
        Pine.hooks.get(beEquals).beforeCall(new Pine.CallFrame(beEquals, new Object[]{null}));
        // A null class adds no hooks and throws nothing, so the map's size stays the same.
        DebugUtils.hookAllMethods(null);
        assertEquals(declared.size(), Pine.hooks.size());
    }
}
