/*
 * Immutable value holding a minimum version, a latest version and a message tied to the minimum.
 * Equality requires all three fields to match, and the hash folds them with factor 31 in the same
 * order.
 */
package app.model.video.update;

import java.util.Objects;

/**
 * Data model for force-updating everything
 */
public final class ForceUpdateData {

    public final String minVersionMessage;
    public final long   minVersion;
    public final long   latestVersion;

    public ForceUpdateData( String minVersionMessage, long minVersion, long latestVersion ) {

        this.minVersionMessage = minVersionMessage;
        this.minVersion = minVersion;
        this.latestVersion = latestVersion;
    }

    @Override
    public boolean equals( Object o ) {

        if ( this == o ) {
            return true;
        }
        if ( !( o instanceof ForceUpdateData ) ) {
            return false;
        }
        ForceUpdateData other = (ForceUpdateData) o;
        // Objects.equals lets the message be null on either side.
        return Objects.equals( minVersionMessage, other.minVersionMessage )
            && minVersion == other.minVersion
            && latestVersion == other.latestVersion;
    }

    @Override
    public int hashCode() {

        // Example: with a null message, minVersion 2 and latestVersion 3, the hash is (0 * 31 + 2)
        // * 31 + 3 = 65.
        int result = minVersionMessage != null ? minVersionMessage.hashCode() : 0;
        result = result * 31 + Long.hashCode( minVersion );
        return result * 31 + Long.hashCode( latestVersion );
    }

    @Override
    public String toString() {

        // Lists all three fields in declaration order, and a null message prints as "null".
        return new StringBuilder( "ForceUpdateData(minVersionMessage=" ).append( minVersionMessage )
            .append( ", minVersion=" ).append( minVersion )
            .append( ", latestVersion=" ).append( latestVersion )
            .append( ")" ).toString();
    }

}
