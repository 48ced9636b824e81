package com.obviza.fastplayback.ui.widget;

import android.view.View;

/**
 * Kind 0 hides the wheel, kind 1 shows it.
 */
public final class VisibilityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        // Kind 1 sets VISIBLE and kind 0 sets GONE. Any other kind ends in a NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ContentLoadingProgressWheel) target).setVisibility(View.VISIBLE);
            return;
        }
        ((ContentLoadingProgressWheel) target).setVisibility(View.GONE);
    }

    /**
     * The target must be a ContentLoadingProgressWheel, or run() throws ClassCastException.
     */
    public VisibilityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
