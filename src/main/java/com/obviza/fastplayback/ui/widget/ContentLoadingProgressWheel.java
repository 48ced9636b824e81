/*
 * A ProgressWheel that holds two runnables, one that hides the wheel and one that shows it. When
 * the wheel is attached to or detached from a window, any posted copy of either runnable is
 * cancelled.
 */
package com.obviza.fastplayback.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class ContentLoadingProgressWheel extends ProgressWheel {
    public static final int initialValue = 0;
    public final Runnable hideRunnable = new VisibilityRunnable(0, this);
    public final Runnable showRunnable = new VisibilityRunnable(1, this);

    public ContentLoadingProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing both runnables drops any show or hide that was posted earlier, so it cannot
        // fire after the window state has changed.
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }
}
