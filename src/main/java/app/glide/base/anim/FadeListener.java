package app.glide.base.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the view when a fade in starts and hides it (GONE) when a fade out ends.
 */
public final class FadeListener extends AnimatorListenerAdapter {

    public final View view;
    public final boolean show;

    public FadeListener(View view, boolean show) {
        this.view = view;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!show) {
            view.setVisibility(View.GONE);
        }
    }
}
