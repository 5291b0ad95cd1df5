/*
 * Squashes a view's height toward its vertical center over four seconds with a bouncing
 * interpolator, like a TV switching off, and snaps back once it ends.
 */
package com.android.MimiMake.contests;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;

/**
 * 模拟电视关闭动画
 */
public class TVCloseAni extends Animation{
    //动画中心点坐标
    private int mCenterHeight;
    /**
     * Both centers are set in initialize, which the framework calls with the view size before any
     * applyTransformation.
     */
    private int mCenterWidth;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {        //初始化
        super.initialize(width, height, parentWidth, parentHeight);
        setDuration(4000);//动画展示时间
        setFillAfter(false);    //动画结束后不保持最后一帧
        setInterpolator(new BounceInterpolator());  //设置插值器

        // For a 200 × 100 view the pivot is (100, 50); integer division drops the half pixel for
        // odd sizes.
        mCenterWidth = width / 2;
        mCenterHeight = height / 2;
    }

    /**
     * @param interpolatedTime 执行百分比（动画执行时间*插值器所占的百分比）
     * @param t 变换矩阵
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();

        // Y scale falls from 1 to 0 as interpolatedTime goes from 0 to 1, e.g. 0.75 leaves 25%
        // height; the pivot keeps the center line fixed while the top and bottom close in.
        matrix.preScale(1, 1 - interpolatedTime, mCenterWidth, mCenterHeight);//以view中心为基准，高度收缩

        super.applyTransformation(interpolatedTime, t);
    }
}
