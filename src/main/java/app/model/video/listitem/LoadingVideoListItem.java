/*
 * Stateless list entry of type LOADING with a fixed key. equals is not overridden, so reusing
 * INSTANCE keeps comparisons between loading entries consistent.
 */
package app.model.video.listitem;

/**
 * Represents a loading item
 */
public final class LoadingVideoListItem extends VideoListItem {

    @Override
    public String getKey() {

        return "VideoListItemLoading";
    }

    @Override
    public VideoListItemType getType() {

        return VideoListItemType.LOADING;
    }

    public static final LoadingVideoListItem INSTANCE = new LoadingVideoListItem();

    public LoadingVideoListItem() { }

}
