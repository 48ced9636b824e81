// Stand-in for ExoPlayer 2.9.6's PlayerView (not served): a plain FrameLayout that holds the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.g.a.b.g0;

public final class PlayerView extends FrameLayout {
    public g0 player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(g0 player) {
        this.player = player;
    }
}
