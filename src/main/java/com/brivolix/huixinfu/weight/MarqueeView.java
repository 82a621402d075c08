/*
 * Subclass of AlwaysMarqueeTextView that only forwards the layout-inflation constructor and adds
 * no behaviour of its own.
 */
package com.brivolix.huixinfu.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.brivolix.huixinfu.utils.AlwaysMarqueeTextView;

/**
 * A scrolling notice line.
 */
public class MarqueeView extends AlwaysMarqueeTextView {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
