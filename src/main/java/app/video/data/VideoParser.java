/*
 * Turns a fetched page response into an Optional video. It reads the body text, finds the first
 * videoPattern match, takes the text between hd_src:" and the next quote, and accepts it only when
 * the URL's last path segment ends in mp4. For an accepted video it adds the title and an image
 * URL that may be null, saves a VideoDbo to the database on the io scheduler without waiting, and
 * returns it. Every other outcome returns an empty Optional.
 */
package app.video.data;

import android.net.Uri;

import app.db.InsertVideoCallable;
import app.db.VideoDatabase;
import app.glide.Strings;
import app.model.Optional;
import app.model.dbo.VideoDbo;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class VideoParser<T, R> implements io.reactivex.functions.Function {

    public final VideoFetcher source;

    @Override
    public Object apply(Object input) throws Exception {
        Response response = (Response) input;
        Intrinsics.checkNotNullParameter(response, "response");
        Object body = response.body();
        Intrinsics.checkNotNull(body);
        // string() reads the whole body once; a null body has already failed the check above with
        // a NullPointerException.
        String pageContent = ((ResponseBody) body).string();
        Intrinsics.checkNotNullExpressionValue(pageContent, "pageContent");

        // first thing we need to do is to extract a video for a given page
        String pageUrl = this.source.pageUrl;
        Intrinsics.checkNotNullParameter(pageContent, "pageContent");
        Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
        Matcher matcher = PageParser.videoPattern.matcher(pageContent);
        VideoDbo video;
        if (matcher.find()) {
            try {
                String group = matcher.group();
                Intrinsics.checkNotNullExpressionValue(group, "group");
                String videoUrl = StringsKt.replace(Strings.substringBefore(Strings.substringAfter(group, "hd_src:\""), "\""), "&amp;", "&",
                        false);
                Uri uri = Uri.parse(videoUrl);
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                String lastPathSegment = uri.getLastPathSegment();
                // endsWith runs with ignoreCase false, so "MP4" is rejected, as is a URL with no
                // path segment.
                if (lastPathSegment != null && StringsKt.endsWith(lastPathSegment, "mp4", false)) {
                    String title = PageParser.extractTitle(pageContent);
                    Matcher imageMatcher = PageParser.imagePattern.matcher(pageContent);
                    String imageUrl;
                    if (imageMatcher.find()) {
                        try {
                            String imageGroup = imageMatcher.group();
                            Intrinsics.checkNotNullExpressionValue(imageGroup, "imageGroup");
                            // Takes the text after src=" up to the last " />, so
                            // src="a.jpg?x=1&amp;y=2" /> yields a.jpg?x=1&y=2; any failure leaves
                            // the image null without dropping the video.
                            imageUrl = StringsKt.replace(Strings.substringBeforeLast(Strings.substringAfter(imageGroup, "src=\""), "\" />"), "&amp;",
                                    "&", false);
                        } catch (Exception e) {
                            imageUrl = null;
                        }
                    } else {
                        imageUrl = null;
                    }
                    video = new VideoDbo(pageUrl, videoUrl, title, imageUrl, System.currentTimeMillis());
                } else {
                    video = null;
                }
            } catch (Exception e) {
                // Any exception while extracting, including one from the title, becomes an empty
                // result instead of an error in the stream.
                video = null;
            }
        } else {
            video = null;
        }

        Optional result;
        if (video != null) {
            // store the found video in the background
            VideoDatabase databaseHelper = this.source.dependencies.databaseHelper;
            Intrinsics.checkNotNullParameter(video, "video");
            InsertVideoCallable insertCallable = new InsertVideoCallable<>(databaseHelper, video);
            Single insertSingle = Single.fromCallable(insertCallable).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(insertSingle, "Single.fromCallable {\n  \u2026scribeOn(Schedulers.io())");
            // Subscribing without handlers starts the insert in the background and returns at
            // once; the Optional is returned whether or not the insert later succeeds.
            insertSingle.subscribe();
            result = new Optional<>(video);
        } else {
            result = new Optional<>(null);
        }
        return result;
    }

    public VideoParser(VideoFetcher source) {
        this.source = source;
    }
}
