/*
 * Calls a playback presenter makes on its screen: pausing, showing controls and loading,
 * displaying mute and speed, showing a video, sharing and reporting a missing video.
 */
package app.playback.page;

import app.model.video.Video;
import app.mvp.MvpView;

public interface PlayerViewContract extends MvpView {
    void pausePlayback();

    void animateControls(boolean isVisible);

    void shareUrl(String url);

    void setMuted(boolean muted);

    void setLoadingVisible(boolean visible);

    void setPlaybackSpeed(float playbackSpeed);

    void showVideo(Video video);

    void showVideoNotFoundError();
}
