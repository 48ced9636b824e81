// Stand-in for com.widgets.progress.ProgressWheel, a spinning wheel widget: hands on to the served materialish-progress ProgressWheel.
package com.widgets.progress;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
