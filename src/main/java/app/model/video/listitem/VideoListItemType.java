package app.model.video.listitem;

/**
 * List item types
 */

public enum VideoListItemType {
    /**
     * One constant per VideoListItem subclass, returned by its getType.
     */
    VIDEO,
    LOADING,
    ERROR,
    EMPTY;
}
