package app.playback.page;

import android.view.View;
import android.widget.LinearLayout;

import com.obviza.fastplayback.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the custom controls out of view once their first layout
 * gives them a height.
 */
public final class ControlsLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerFragment fragment;

    public ControlsLayoutListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on the first layout after registration and then removes itself. The offset equals the
     * wrapper's own height: a 120 px wrapper gets translationY 120, which moves it down by exactly
     * its size.
     */
    @Override
    public void onLayoutChange(
            View view, int l, int t, int r, int b, int oL, int oT, int oR, int oB) {

        Intrinsics.checkNotNullParameter(view, "view");
        // Only the first layout is needed
        view.removeOnLayoutChangeListener(this);
        // So that the controls are out of view by default upon entering
        LinearLayout customControlWrapper = (LinearLayout) fragment.findCachedViewById(R.id.customControlWrapper);
        Intrinsics.checkNotNullExpressionValue(customControlWrapper, "customControlWrapper");
        // The height is read inside the callback because layout has assigned it by now. Read
        // before the first layout it would be 0 and leave the controls in place.
        customControlWrapper.setTranslationY(customControlWrapper.getHeight());
    }
}
