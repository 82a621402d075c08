/*
 * Draws a horizontal progress bar with the percentage label riding at the current position.
 * onMeasure sets barWidth to the width between the paddings and sizes the height to fit the
 * thicker bar or the text. onDraw then splits barWidth into a reached line, the label and an
 * unreached line. The one Paint is given text size and color in the constructor and is
 * reconfigured before each part is drawn, so every drawing step sets its own color and stroke
 * width first.
 */
package com.veltefen.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 线形百分比进度条
 */
public class LineProgressBarWithNumber extends ProgressBar {

    protected Paint paint = new Paint();
    protected int textColor = 0xFFFFFFFF;
    /**
     * Pixel sizes are converted from sp/dp by the field initializers, which run after the
     * ProgressBar constructor, so resources are available.
     */
    protected int textSize = spToPx(22);
    protected int textGap = dipToPx(10);
    protected int reachedBarHeight = dipToPx(2);
    protected int reachedBarColor = 0xFF9AC79C;
    protected int unreachedBarColor = 0xFFD3D6DA;
    protected int unreachedBarHeight = dipToPx(2);
    protected boolean textVisible = true;
    /**
     * Drawable bar length in pixels, set only by onMeasure, so it stays 0 until the first measure
     * pass.
     */
    protected int barWidth;

    public LineProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultColor(attrs);
        // Text size goes on the paint here so that measureHeight can use its font metrics before
        // anything is drawn.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void initDefaultColor(AttributeSet attrs) {
        unreachedBarColor=0xFFD3D6DA;
    }

    /**
     * An EXACTLY spec returns its size unchanged. Otherwise the result is the vertical padding
     * plus the larger of the two bar heights and the text height, capped by the size under
     * AT_MOST. For example, padding 4+4, bars 4px and text 30px give 38, or 20 under an AT_MOST of
     * 20.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            // ascent is negative, so descent minus ascent is the full line height.
            float textHeight = paint.descent() - paint.ascent();
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * The converted value is truncated toward zero by the int cast.
     */
    protected int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Moves the origin to the left padding and the vertical middle, so y=0 is the bar's center
        // line and x runs from 0 to barWidth.
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean noNeedBg = false;
        // Example: progress 50 of max 100 with barWidth 400 gives radio 0.5 and progressPosX 200.
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) ((barWidth) * radio);
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // Half the sum of descent and ascent is negative, so drawing the text at y=-textHeight
        // centers it vertically on the line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        // When the label would run past the end, it is pinned flush right and the unreached line
        // is skipped. With barWidth 400, textWidth 60 and progress 90, 360+60 exceeds 400, so the
        // label starts at 340.
        if ((progressPosX + textWidth) > barWidth) {
            progressPosX = barWidth - textWidth;
            noNeedBg = true;
        }
        // The reached line stops half a gap before the label, and textGap/2 uses integer division.
        // At 0% endX is negative, so no reached line is drawn.
        float endX = progressPosX - textGap / 2;
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }
        if (!noNeedBg) {
            // The unreached line starts half a gap after the label's right edge and runs to
            // barWidth.
            float start = progressPosX + textGap / 2 + textWidth;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, barWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode; only height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // onDraw depends on this value, so it must be updated on every measure.
        barWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
