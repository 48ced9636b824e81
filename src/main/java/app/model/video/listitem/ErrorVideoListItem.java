/*
 * List entry of type ERROR that carries the Throwable it reports. The key is fixed, while equality
 * and hashing follow the error, so two entries with different errors share a key but are not
 * equal.
 */
package app.model.video.listitem;

import java.util.Objects;

/**
 * Represents an error
 */
public final class ErrorVideoListItem extends VideoListItem {

    public final Throwable error;

    public ErrorVideoListItem( Throwable error ) {

        this.error = error;
    }

    @Override
    public String getKey() {

        return "VideoListItemError";
    }

    @Override
    public VideoListItemType getType() {

        return VideoListItemType.ERROR;
    }

    @Override
    public boolean equals( Object o ) {

        if ( this == o ) {
            return true;
        }
        if ( !( o instanceof ErrorVideoListItem ) ) {
            return false;
        }
        // Throwable does not override equals, so in practice this compares whether both entries
        // hold the same error object.
        return Objects.equals( error, ( (ErrorVideoListItem) o ).error );
    }

    @Override
    public int hashCode() {

        // A null error hashes to 0, which matches equals treating two null errors as equal.
        return error != null ? error.hashCode() : 0;
    }

    @Override
    public String toString() {

        return new StringBuilder( "VideoListItemError(error=" ).append( error ).append( ")" ).toString();
    }
}
