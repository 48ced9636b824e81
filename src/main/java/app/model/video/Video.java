/*
 * Immutable video model with the same five fields as VideoDbo, held by VideoItem for the list.
 * Equality and hashing cover every field, so a change in any one of them, created included, makes
 * two videos unequal.
 */
package app.model.video;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Represents an individual video
 */
public final class Video {

    /**
     * Also serves as the list key of any VideoItem that holds this video.
     */
    @NonNull
    public final String pageUrl;
    @NonNull
    public final String videoUrl;
    public final String videoTitle;
    public final String imageUrl;
    public final long created;

    public Video( @NonNull String pageUrl, @NonNull String videoUrl, String videoTitle, String imageUrl, long created ) {

        this.pageUrl = pageUrl;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.imageUrl = imageUrl;
        this.created = created;
    }

    @Override
    public boolean equals( Object o ) {

        if ( this == o ) {
            return true;
        }
        if ( !( o instanceof Video ) ) {
            return false;
        }
        Video other = (Video) o;
        // Nullable title and image URL are compared with Objects.equals, and the long created is
        // compared directly.
        return Objects.equals( pageUrl, other.pageUrl )
            && Objects.equals( videoUrl, other.videoUrl )
            && Objects.equals( videoTitle, other.videoTitle )
            && Objects.equals( imageUrl, other.imageUrl )
            && created == other.created;
    }

    @Override
    public int hashCode() {

        // Folds the fields with factor 31 in declaration order. Long.hashCode mixes both 32-bit
        // halves of created, so a created of 1 adds exactly 1 in the final step.
        int result = pageUrl != null ? pageUrl.hashCode() : 0;
        result = result * 31 + ( videoUrl != null ? videoUrl.hashCode() : 0 );
        result = result * 31 + ( videoTitle != null ? videoTitle.hashCode() : 0 );
        result = result * 31 + ( imageUrl != null ? imageUrl.hashCode() : 0 );
        return result * 31 + Long.hashCode( created );
    }

    @Override
    public String toString() {

        return new StringBuilder( "Video(pageUrl=" ).append( pageUrl )
            .append( ", videoUrl=" ).append( videoUrl )
            .append( ", videoTitle=" ).append( videoTitle )
            .append( ", imageUrl=" ).append( imageUrl )
            .append( ", created=" ).append( created )
            .append( ")" ).toString();
    }

}
