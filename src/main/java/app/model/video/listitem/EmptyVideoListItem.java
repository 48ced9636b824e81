/*
 * Stateless list entry of type EMPTY with a fixed key. The shared INSTANCE can be reused because
 * it carries no data.
 */
package app.model.video.listitem;

/**
 * Represents an empty list item
 */
public final class EmptyVideoListItem extends VideoListItem {

    @Override
    public String getKey() {

        return "VideoListItemEmpty";
    }

    @Override
    public VideoListItemType getType() {

        return VideoListItemType.EMPTY;
    }

    public static final EmptyVideoListItem INSTANCE = new EmptyVideoListItem();

    public EmptyVideoListItem() { }

}
