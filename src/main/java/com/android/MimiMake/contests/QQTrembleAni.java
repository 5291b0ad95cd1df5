/*
 * Shakes a view back and forth along a diagonal by translating it with a sine of the animation
 * progress.
 */
package com.android.MimiMake.contests;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * QQ震动动画
 */
public class QQTrembleAni extends Animation{
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // interpolatedTime runs from 0 to 1, so x sweeps 0 to 50 radians, about eight sine periods
        // (50 / 2π ≈ 7.96).
        float x = interpolatedTime * 50;
        float translateX = (float) Math.sin(x) * 8;
        // X and Y get the same value, so the view moves along the down-right diagonal, at most 8
        // pixels either way.
        float translateY = (float) Math.sin(x) * 8;
        // setTranslate replaces the whole matrix rather than adding to it.
        matrix.setTranslate(translateX,translateY);
        super.applyTransformation(interpolatedTime, t);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
