/*
 * Immutable row of the videos table, holding the same five values that InsertVideoCallable writes
 * as columns. Equality and hashing cover every field, so two instances with identical values are
 * interchangeable in sets and maps.
 */
package app.model.dbo;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Represents an item in the db and is the mapped object
 */
public final class VideoDbo {

    /**
     * Stored in page_url, the table's primary key, so this value identifies the row.
     */
    @NonNull
    public final String pageUrl;
    @NonNull
    public final String videoUrl;
    public final String videoTitle;
    public final String imageUrl;
    /**
     * Stored in the INTEGER created column.
     */
    public final long created;

    public VideoDbo( @NonNull String pageUrl, @NonNull String videoUrl, String videoTitle, String imageUrl, long created ) {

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
        if ( !( o instanceof VideoDbo ) ) {
            return false;
        }
        VideoDbo other = (VideoDbo) o;
        // Objects.equals lets a nullable title or image URL match null on the other side. created
        // is a primitive, so it is compared with ==.
        return Objects.equals( pageUrl, other.pageUrl )
            && Objects.equals( videoUrl, other.videoUrl )
            && Objects.equals( videoTitle, other.videoTitle )
            && Objects.equals( imageUrl, other.imageUrl )
            && created == other.created;
    }

    @Override
    public int hashCode() {

        // The hash starts from pageUrl, then multiplies by 31 and adds each further field in the
        // order equals checks them, and a null field adds 0. Example: when only pageUrl is set and
        // created is 0, the result is pageUrl.hashCode() times 31 to the fourth, with int overflow
        // wrapping.
        int result = pageUrl != null ? pageUrl.hashCode() : 0;
        result = result * 31 + ( videoUrl != null ? videoUrl.hashCode() : 0 );
        result = result * 31 + ( videoTitle != null ? videoTitle.hashCode() : 0 );
        result = result * 31 + ( imageUrl != null ? imageUrl.hashCode() : 0 );
        return result * 31 + Long.hashCode( created );
    }

    @Override
    public String toString() {

        return new StringBuilder( "VideoDbo(pageUrl=" ).append( pageUrl )
            .append( ", videoUrl=" ).append( videoUrl )
            .append( ", videoTitle=" ).append( videoTitle )
            .append( ", imageUrl=" ).append( imageUrl )
            .append( ", created=" ).append( created )
            .append( ")" ).toString();
    }

}
