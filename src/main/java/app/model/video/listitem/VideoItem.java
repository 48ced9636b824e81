/*
 * List entry of type VIDEO that wraps one Video. Its key is the video's pageUrl, the same value
 * the table uses as its primary key. Equality compares the whole Video, so an entry for the same
 * page with a changed title keeps its key but is unequal.
 */
package app.model.video.listitem;

import app.model.video.Video;

import java.util.Objects;

/**
 * Represents an individual video item
 */
public final class VideoItem extends VideoListItem {

    @Override
    public String getKey() {

        return video.pageUrl;
    }

    @Override
    public VideoListItemType getType() {

        return VideoListItemType.VIDEO;
    }

    public final Video video;

    public VideoItem( Video video ) {

        this.video = video;
    }

    @Override
    public boolean equals( Object o ) {

        if ( this == o ) {
            return true;
        }
        if ( !( o instanceof VideoItem ) ) {
            return false;
        }
        // Delegates to Video.equals, so every field of the two videos must match.
        return Objects.equals( video, ( (VideoItem) o ).video );
    }

    @Override
    public int hashCode() {

        return video != null ? video.hashCode() : 0;
    }

    @Override
    public String toString() {

        return new StringBuilder( "VideoListItemVideo(video=" ).append( video ).append( ")" ).toString();
    }
}
