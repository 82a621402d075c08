/*
 * LinearLayout that measures its height with the width's measure spec, so height follows the width
 * constraint.
 */
package com.brivolix.huixinfu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinerLayout extends LinearLayout {

    public MyLinerLayout(Context context) {
        super(context);
    }

    public MyLinerLayout(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec twice gives height the width's mode and size; e.g. an exact
        // 300px width also yields an exact 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

}
