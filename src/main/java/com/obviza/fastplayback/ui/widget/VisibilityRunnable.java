package com.obviza.fastplayback.ui.widget;

/**
 * Kind 0 hides the wheel, kind 1 shows it.
 */
public final class VisibilityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        // Kind 1 sets VISIBLE (0) and kind 0 sets GONE (8). Any other kind ends in a
        // NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            System.currentTimeMillis();
            ((ContentLoadingProgressWheel) target).setVisibility(0);
            return;
        }
        ((ContentLoadingProgressWheel) target).setVisibility(8);
    }

    /**
     * The target must be a ContentLoadingProgressWheel, or run() throws ClassCastException.
     */
    public VisibilityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
