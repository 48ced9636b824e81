package app.playback.page;

import android.view.View;

/**
 * One listener class serves the player's controls, selected by actionId. owner is cast to
 * PlayerFragment in every case.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object owner;

    public ControlClickListener(int actionId, Object owner) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PagePresenter presenter = ((PlayerFragment) this.owner).getPresenter();
        PlayerViewContract playerView = presenter.mvpView;
        switch (this.actionId) {
            // Sound: muted is true while the sound is off, so toggling it flips the sound.
            case 0:
                presenter.muted = !presenter.muted;
                if (playerView != null) {
                    playerView.setMuted(presenter.muted);
                }
                return;
            // Faster by one speed step.
            case 1:
                changeSpeed(presenter, playerView, presenter.playbackSpeed + presenter.speedStep);
                return;
            // Slower by one speed step; the speed stays above 0, which the player needs.
            case 2:
                if (presenter.playbackSpeed - presenter.speedStep > 0.001f) {
                    changeSpeed(presenter, playerView, presenter.playbackSpeed - presenter.speedStep);
                }
                return;
            // Tapping the speed label goes back to normal speed.
            case 3:
                changeSpeed(presenter, playerView, 1f);
                return;
            // Tapping the video shows or hides the controls, once the video is ready.
            case 4:
                if (presenter.videoReady) {
                    presenter.controlsVisible = !presenter.controlsVisible;
                    if (playerView != null) {
                        playerView.animateControls(presenter.controlsVisible);
                    }
                }
                return;
            // Any id outside 0–4 ends in throw null.
            default:
                throw null;
        }
    }

    /**
     * Rounds to two decimals, so repeated 0.1 steps still give whole speeds such as 2, then stores
     * the speed as "playback_speed" and shows it.
     */
    private static void changeSpeed(PagePresenter presenter, PlayerViewContract playerView, float speed) {
        presenter.playbackSpeed = Math.round(speed * 100f) / 100f;
        presenter.preferences.setCurrentSpeed(presenter.playbackSpeed);
        if (playerView != null) {
            playerView.setPlaybackSpeed(presenter.playbackSpeed);
        }
    }
}
