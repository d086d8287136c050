package com.almevio.wsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevex.commonlib.utils.ObjLocalizeManager;
import com.obrevex.gamescript.manager.CurrentPlantPointDialogManager;
import com.obrevex.gamescript.manager.PlantListStateObservable;
import com.obrevex.gamescript.manager.PlantManager;
import com.obrevex.gamescript.manager.PlantPlayManager;
import com.obrevex.speedlib.api.AiShouYou;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app the way a user does and reads what is on screen. */
public final class TestApp {
    private TestApp() {
    }

    /** The launcher activity, after the config task and the floating icon's delay. */
    public static MainActivity start() {
        // Singletons and static fields live on between tests in one JVM, so every start resets
        // them before building the activity.
        ObjLocalizeManager.mInstance = null;
        PlantManager.getInstance().setCurrentPlant(null);
        PlantListStateObservable.getInstance().listeners.clear();
        CurrentPlantPointDialogManager.getInstance().clearDialogs();
        PlantPlayManager.get().stopPlant();
        AiShouYou.mSpeed = 1;
        AiShouYou.mIsPlaying = false;
        AiShouYou.setSpeedBean(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The speed bean is filled by the config task, so a non-null bean means the config has
        // been read.
        waitFor(() -> AiShouYou.getSpeedBean() != null);
        // 3500 ms of main-looper time covers the floating icon's delay before it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return activity;
    }

    public interface Condition {
        boolean holds();
    }

    /** Lets background tasks run and the main looper handle what they post, until it holds. */
    public static void waitFor(Condition condition) {
        // The loop runs at most 500 rounds of 10 ms, about 5 s of real time. The main looper is
        // idled after each sleep so results posted by background tasks get handled.
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so one that turned true on the final
        // idle still passes.
        if (!condition.holds()) {
            throw new AssertionError("timed out");
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the floating icon, which opens the menu dialog. */
    public static Dialog openMenu() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return ShadowDialog.getLatestDialog();
    }

    public static void tap(View view) {
        // Down and up at the same raw point, 10,10, so the view sees a tap without movement.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
    }

    public static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        // The event is recycled after dispatch. The looper is then idled so posted handlers run
        // before touch returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Matches come in pre-order: the root first, then children depth-first in child order.
        // find returns the first match in that order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        List<T> found = findAll(root, type);
        // Returns null when nothing under root matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first TextView (or subclass) under root with exactly this text, a shown one first. */
    public static TextView text(View root, String text) {
        TextView any = null;
        for (TextView view : findAll(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                if (view.isShown()) {
                    return view;
                }
                // The first hidden match is kept as a fallback in case no shown match exists.
                any = any == null ? view : any;
            }
        }
        return any;
    }

    /** A click on the control that holds this text (an ImageTextBtn's label clicks the button). */
    public static void click(View root, String label) {
        View view = text(root, label);
        // When the label itself has no click listener, its direct parent is clicked instead. Only
        // one level up is tried.
        if (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The content of the dialog shown last. */
    public static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
