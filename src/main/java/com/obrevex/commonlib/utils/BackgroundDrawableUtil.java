/*
 * Builds filled background drawables and returns a new one on each call. One builder gives each
 * corner its own radius through a ShapeDrawable, and the other two use a GradientDrawable with one
 * radius for all corners, with or without a stroke.
 */
package com.obrevex.commonlib.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class BackgroundDrawableUtil {

    public static Drawable createRoundRectDrawable(int color, float radiusTL, float radiusBL, float radiusTR, float radiusBR) {
        // RoundRectShape reads the array as x,y radius pairs clockwise from the top left: TL, TR,
        // BR, BL. The parameters come in the order TL, BL, TR, BR, so each one is moved to its own
        // slot. Setting both values of a pair equal gives round corners rather than elliptical
        // ones.
        float[] radiusRec = new float[8];
        radiusRec[0] = radiusTL;
        radiusRec[1] = radiusTL;
        radiusRec[2] = radiusTR;
        radiusRec[3] = radiusTR;
        radiusRec[4] = radiusBR;
        radiusRec[5] = radiusBR;
        radiusRec[6] = radiusBL;
        radiusRec[7] = radiusBL;
        // A null inset and null inner radii make a solid shape with no hole.
        RoundRectShape shape = new RoundRectShape(radiusRec, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }


    /**
     * 创建带带颜色和圆角和边框的图片
     */
    public static Drawable createStrokedDrawable(int solidColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        // The stroke is drawn on top of the fill, with the width in pixels.
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }


    /**
     * 创建带颜色和圆角的图片
     */
    public static Drawable createRoundedDrawable(int solidColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
