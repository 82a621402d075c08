/*
 * Draws progress as a ring: a full circle in the unreached color, then a reached-color arc
 * sweeping clockwise from the 3 o'clock position in proportion to progress, with the bare progress
 * number centered inside. It reuses the parent's paint, colors and bar heights but replaces both
 * measure and draw. onMeasure computes maxStrokeWidth and recomputes radius, and onDraw uses the
 * values from the last measure pass. The view is always measured square.
 */
package com.veltefen.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundProgressBarWidthNumber extends LineProgressBarWithNumber {
    private int radius = dipToPx(30);
    /**
     * Thicker of the two strokes, set in onMeasure; it is used to inset the circle so the stroke
     * is not clipped.
     */
    private int maxStrokeWidth;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reached arc is 2.5 times the unreached stroke; for example, 4px unreached gives 10px
        // reached.
        reachedBarHeight=(int)(unreachedBarHeight*2.5f);
        // This pixel radius only feeds the preferred size in onMeasure, which then overwrites it.
        radius=60;
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        String text = getProgress() + "";
        float textWidth = paint.measureText(text);
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        canvas.save();
        // Offsetting by half the stroke keeps the stroke centered on the circle's edge inside the
        // view. The circle's bounding box is then 0 to 2*radius.
        canvas.translate(getPaddingLeft() + maxStrokeWidth / 2, getPaddingTop() + maxStrokeWidth / 2);
        // The style is reset to STROKE each frame because the text step below leaves the paint in
        // FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);
        // Example: progress 25 of max 100 gives a 90-degree sweep.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), 0, sweepAngle, false, paint);
        // FILL is used so the glyphs are filled rather than outlined with the stroke style.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Half the text width centers it horizontally. Subtracting the negative textHeight centers
        // it vertically on the ring's middle.
        canvas.drawText(text, radius - textWidth / 2, radius - textHeight, paint);
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxStrokeWidth = Math.max(reachedBarHeight, unreachedBarHeight);
        // Example: radius 60, maxStrokeWidth 10 and no padding give a preferred size of 130. An
        // EXACTLY width of 100 resolves to 100, and the square side becomes the smaller of the two
        // resolved dimensions.
        int expect = radius * 2 + maxStrokeWidth + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(expect, widthMeasureSpec);
        int height = resolveSize(expect, heightMeasureSpec);
        int realWidth=Math.min(width, height);
        // The radius is refit to the final side; side 100 with stroke 10 and no padding gives
        // (100-10)/2 = 45.
        radius=(realWidth-getPaddingLeft()-getPaddingRight()-maxStrokeWidth)/2;
        setMeasuredDimension(realWidth, realWidth);
    }
}
