/*
 * Builds StateListDrawable selectors that pair a default drawable with one for the pressed state,
 * the selected state, or both. The images come from assets through ResUtil.loadAssetDrawable, or
 * from colored shapes made by GradientDrawable or BackgroundDrawableUtil. A StateListDrawable uses
 * the first added state set that matches the view's current states. So each method adds its
 * specific states first and the empty set last as the catch-all, and if the order were reversed
 * the default would always win. Each call builds new drawables.
 */
package com.obrevex.commonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableUtils {
    /**
     * 创建带有资源图片的选中状态选择器
     */
    public static StateListDrawable createSelectedAssetSelector(
        Context context,
        String defaultPath,
        String selectedPath) {
        StateListDrawable selector = new StateListDrawable();
        // The selected image is added before the empty catch-all set so that it takes priority.
        selector.addState(new int[]{android.R.attr.state_selected}, ResUtil.loadAssetDrawable(context, selectedPath));
        selector.addState(new int[]{}, ResUtil.loadAssetDrawable(context, defaultPath));
        return selector;
    }

    /**
     * 设置有具体点击态的资源路径
     */
    public static StateListDrawable createPressedAssetSelector(
        Context context,
        String defaultPath,
        String pressedSelectedPath) {
        StateListDrawable selector = new StateListDrawable();
        // This set matches only when the view is both selected and pressed. A view that is only
        // pressed or only selected shows the default image.
        selector.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_pressed}, ResUtil.loadAssetDrawable(context, pressedSelectedPath));
        selector.addState(new int[]{}, ResUtil.loadAssetDrawable(context, defaultPath));
        return selector;
    }


    /**
     * 创建按动状态下颜色不同的选择器
     */
    public static StateListDrawable createPressedColorSelector(
        int color,
        int colorPressed) {
        StateListDrawable selector = new StateListDrawable();
        // A GradientDrawable given only a color draws a plain rectangle with square corners and no
        // stroke.
        GradientDrawable defaultDrawable = new GradientDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        defaultDrawable.setColor(color);
        pressedDrawable.setColor(colorPressed);

        // The pressed set comes before the catch-all. Swapping the two addState calls would hide
        // the pressed color.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        selector.addState(new int[]{}, defaultDrawable);

        return selector;
    }


    /**
     * 创建选中状态下颜色不同的选择器
     */
    public static StateListDrawable createSelectedColorSelector(int color, int colorSelected) {
        StateListDrawable selector = new StateListDrawable();
        GradientDrawable defaultDrawable = new GradientDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();
        defaultDrawable.setColor(color);
        selectedDrawable.setColor(colorSelected);

        // The selected set comes before the catch-all. Swapping the two addState calls would hide
        // the selected color.
        selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        selector.addState(new int[]{}, defaultDrawable);

        return selector;
    }


    /**
     * 创建带带颜色和圆角和边框的选择器
     */
    public static StateListDrawable createPressedRoundSelector(
        int color,
        int radius,
        int strokeWidth,
        int strokeColor,
        int pressColor,
        int pressedRadius,
        int pressedStrokeWidth,
        int pressIntStrokeColor) {
        StateListDrawable selector = new StateListDrawable();
        // The int radius is widened to float for createStrokedDrawable. Stroke width and color can
        // differ between the two states.
        Drawable defaultDrawable = BackgroundDrawableUtil.createStrokedDrawable(color, radius, strokeWidth, strokeColor);
        Drawable pressedDrawable = BackgroundDrawableUtil.createStrokedDrawable(pressColor, pressedRadius, pressedStrokeWidth, pressIntStrokeColor);

        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        selector.addState(new int[]{}, defaultDrawable);
        return selector;
    }

    /**
     * 创建带带颜色和圆角和边框的选择器
     */
    public static StateListDrawable createSelectedRoundSelector(
        int color,
        int radius,
        int strokeWidth,
        int strokeColor,
        int selectedColor,
        int selectedRadius,
        int selectedStrokeWidth,
        int selectedIntStrokeColor) {
        StateListDrawable selector = new StateListDrawable();
        // This builds the same stroked pair as createPressedRoundSelector but keys the second
        // drawable to state_selected instead of state_pressed.
        Drawable defaultDrawable = BackgroundDrawableUtil.createStrokedDrawable(color, radius, strokeWidth, strokeColor);
        Drawable selectedDrawable = BackgroundDrawableUtil.createStrokedDrawable(selectedColor, selectedRadius, selectedStrokeWidth, selectedIntStrokeColor);

        selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        selector.addState(new int[]{}, defaultDrawable);
        return selector;
    }

    /**
     * 创建带颜色和圆角的按下态选择器
     */
    public static StateListDrawable createPressedSelector(int color, int radius, int pressColor, int pressedRadius) {
        StateListDrawable selector = new StateListDrawable();
        // Each state gets its own radius, so the corners can change shape when pressed.
        Drawable defaultDrawable = BackgroundDrawableUtil.createRoundedDrawable(color, radius);
        Drawable pressedDrawable = BackgroundDrawableUtil.createRoundedDrawable(pressColor, pressedRadius);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        selector.addState(new int[]{}, defaultDrawable);

        return selector;
    }

    /**
     * 创建带颜色和各角圆角的选择器
     */
    public static StateListDrawable createPressedCornerSelector(
        int color,
        int pressColor,
        float topLeft,
        float bottomLeft,
        float topRight,
        float bottomRight) {
        StateListDrawable selector = new StateListDrawable();
        // The corners are passed on in the order topLeft, bottomLeft, topRight, bottomRight, which
        // is the parameter order of createRoundRectDrawable. Both states use the same radii and
        // differ only in color.
        Drawable defaultDrawable = BackgroundDrawableUtil.createRoundRectDrawable(color, topLeft, bottomLeft, topRight, bottomRight);
        Drawable pressedDrawable = BackgroundDrawableUtil.createRoundRectDrawable(pressColor, topLeft, bottomLeft, topRight, bottomRight);
        // Pressed and selected share one drawable instance. Pressed is checked first, but both
        // states give the same look.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        selector.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        selector.addState(new int[]{}, defaultDrawable);

        return selector;
    }
    /**
     * 创建带颜色和圆角的选择器
     */
    public static StateListDrawable createPressedOrSelectedSelector(
        int color,
        int pressColor,
        float radius) {
        StateListDrawable selector = new StateListDrawable();
        Drawable defaultDrawable = BackgroundDrawableUtil.createRoundedDrawable(color, radius);
        Drawable pressedDrawable = BackgroundDrawableUtil.createRoundedDrawable(pressColor, radius);
        // This works like createPressedCornerSelector, with one radius for all corners and a
        // shared drawable for pressed or selected.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        selector.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        selector.addState(new int[]{}, defaultDrawable);

        return selector;
    }
}
