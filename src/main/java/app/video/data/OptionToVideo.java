/*
 * Maps an Optional holding a VideoDbo to an Optional holding a Video, copying page url, video url,
 * title, image url and creation time; an empty Optional maps to an empty one. INSTANCE is a single
 * stateless instance.
 */
package app.video.data;

import app.model.Optional;
import app.model.dbo.VideoDbo;
import app.model.video.Video;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class OptionToVideo<T, R> implements io.reactivex.functions.Function {

    public static final OptionToVideo INSTANCE = new OptionToVideo<>();

    @Override
    public Object apply(Object input) {
        Optional option = (Optional) input;
        Intrinsics.checkNotNullParameter(option, "option");
        if (option.isNull()) {
            return new Optional<>(null);
        }
        Object value = option.value;
        // A null value that isNull did not report throws NoSuchElementException.
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        VideoDbo videoDbo = (VideoDbo) value;
        return new Optional<>(new Video(videoDbo.pageUrl, videoDbo.videoUrl, videoDbo.videoTitle, videoDbo.imageUrl, videoDbo.created));
    }
}
