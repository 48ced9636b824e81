package com.obviza.fastplayback.ui.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image on a light grey circle, raised by a small elevation, as the loading spinner is shown.
 */
public final class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFFFAFAFA);
        setBackground(circle);
        setElevation(4f * getResources().getDisplayMetrics().density);
    }
}
