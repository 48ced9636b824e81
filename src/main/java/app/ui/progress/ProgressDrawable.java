package app.ui.progress;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinner of a loading row, drawn in its parent view. The ring's colour and alpha are set as fields and applied when
 * the spinner starts.
 */
public final class ProgressDrawable extends CircularProgressDrawable {

    public final Ring ring = new Ring();
    public ProgressDrawable(Context context, View parent) {
        super(context);
        setStyle(DEFAULT);
    }

    @Override
    public void start() {
        setBackgroundColor(ring.backgroundColor);
        setAlpha(ring.alpha);
        super.start();
    }

    public static final class Ring {
        public int backgroundColor;
        public int alpha = 255;
    }
}
