// Stand-in for android.support.percent.PercentLinearLayout, which the served percent library does
// not have: the app's layouts use it with no percent attributes, so it is a plain LinearLayout.
package android.support.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
