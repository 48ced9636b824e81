package app.playback.page;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.obviza.fastplayback.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the app bar out of view once its first layout
 * gives it a height.
 */
public final class AppBarLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerFragment fragment;

    public AppBarLayoutListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the height inside the callback because getHeight() is 0 before the first layout. The
     * listener then detaches so later relayouts keep the offset set by animateControls.
     */
    @Override
    public void onLayoutChange(
            View view, int l, int t, int r, int b, int oL, int oT, int oR, int oB) {

        Intrinsics.checkNotNullParameter(view, "view");
        // Only the first layout is needed
        view.removeOnLayoutChangeListener(this);
        AppBarLayout playerAppBar = (AppBarLayout) fragment.findCachedViewById(R.id.playerAppBar);
        Intrinsics.checkNotNullExpressionValue(playerAppBar, "playerAppBar");
        // The height is negated so the bar moves up by its full size: a 56 px bar gets
        // translationY -56. This is the opposite direction to the controls.
        playerAppBar.setTranslationY(-(float) playerAppBar.getHeight());

    }
}
