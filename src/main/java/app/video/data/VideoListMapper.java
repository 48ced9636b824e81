/*
 * Maps a list of VideoDbo rows to a new list of Video, copying the five fields in order; INSTANCE
 * is a single stateless instance.
 */
package app.video.data;

import app.model.dbo.VideoDbo;
import app.model.video.Video;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoListMapper<T, R> implements io.reactivex.functions.Function {

    public static final VideoListMapper INSTANCE = new VideoListMapper<>();

    @Override
    public Object apply(Object input) {
        Iterable list = (List) input;
        Intrinsics.checkNotNullParameter(list, "list");
        // Presizes the list to the input's size when it is a Collection, and to 10 otherwise.
        ArrayList videos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (VideoDbo videoDbo : (Iterable<VideoDbo>) list) {
            videos.add(new Video(videoDbo.pageUrl, videoDbo.videoUrl, videoDbo.videoTitle, videoDbo.imageUrl, videoDbo.created));
        }

        return videos;
    }
}
