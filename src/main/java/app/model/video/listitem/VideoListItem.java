package app.model.video.listitem;

/**
 * An item in the list
 */
public abstract class VideoListItem {

    /**
     * Videos return their pageUrl; every other kind returns a fixed string.
     */
    public abstract String getKey();

    public abstract VideoListItemType getType();
}
