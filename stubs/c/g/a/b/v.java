// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: PlaybackInfo, the state the player last published.
package c.g.a.b;

import c.g.a.b.p0.q;

public final class v {
    public v(h0 timeline, Object manifest, q.a periodId, long startPositionUs, long contentPositionUs,
             int playbackState, boolean isLoading, c.g.a.b.p0.y trackGroups, Object trackSelectorResult,
             q.a loadingMediaPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) { }

    /** The period a new source starts in: there is one, the first. */
    public q.a d(boolean shuffleModeEnabled, Object window) {
        return new q.a();
    }
}
