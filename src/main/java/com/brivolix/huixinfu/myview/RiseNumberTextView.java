/*
 * TextView that, on start, animates its text from 0.00 to the number set through withNumber over
 * one second, with two decimals.
 */
package com.brivolix.huixinfu.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up from 0 to a number, shown with two decimals.
 */
public class RiseNumberTextView extends TextView {
    private float number;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so it can be chained with start(); if it is never called, start animates from 0
     * to 0.
     */
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        return this;
    }

    public void start() {
        // Each call creates and starts a new animator. A negative number counts down from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, 12.5 shows as "12.50". String.format uses the default locale, so
                // the decimal mark can be a comma.
                setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
