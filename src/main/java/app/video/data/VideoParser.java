package app.video.data;

import android.net.Uri;

import app.db.InsertVideoCallable;
import app.db.VideoDatabase;
import app.glide.Rx;
import app.model.Optional;
import app.model.dbo.VideoDbo;

import h.b.n_2;

import java.util.regex.Matcher;

import k.j0;

import n.a0;

/**
 * Turns a fetched page into an Optional video; any parse failure yields an empty Optional instead
 * of an error.
 */
public final class VideoParser<T, R> implements h.b.s.e_2 {

    public final VideoFetcher source;

    @Override
    public Object a(Object var1) {
        a0 response = (a0) var1;
        j.o.c.f_2.e(response, "response");
        Object body = response.b;
        j.o.c.f_2.c(body);
        String pageContent = ((j0) body).K();
        PageParser parser = PageParser.instance;
        j.o.c.f_2.d(pageContent, "pageContent");

        // first thing we need to do is to extract a video for a given page
        String pageUrl = this.source.pageUrl;
        j.o.c.f_2.e(pageContent, "pageContent");
        j.o.c.f_2.e(pageUrl, "pageUrl");
        Matcher matcher = PageParser.videoPattern.matcher(pageContent);
        VideoDbo video;
        // Only the first match in the page is used.
        if (matcher.find()) {
            try {
                String group = matcher.group();
                j.o.c.f_2.d(group, "group");
                String videoUrl = Rx.replace(j.s.i_2.n(j.s.i_2.k(group, "hd_src:\"", null, 2), "\"", null, 2), "&amp;", "&",
                        false, 4);
                Uri uri = Uri.parse(videoUrl);
                j.o.c.f_2.d(uri, "uri");
                String lastPathSegment = uri.getLastPathSegment();
                // Only URLs whose last path segment ends in mp4 are kept, e.g. /v/clip.mp4 passes,
                // while a URL with no path segment does not.
                if (lastPathSegment != null && Rx.endsWith(lastPathSegment, "mp4", false, 2)) {
                    String title = PageParser.extractTitle(pageContent);
                    Matcher imageMatcher = PageParser.imagePattern.matcher(pageContent);
                    String imageUrl;
                    // A missing or unparsable image leaves imageUrl null without dropping the
                    // video.
                    if (imageMatcher.find()) {
                        try {
                            String imageGroup = imageMatcher.group();
                            j.o.c.f_2.d(imageGroup, "imageGroup");
                            imageUrl = Rx.replace(j.s.i_2.m(j.s.i_2.k(imageGroup, "src=\"", null, 2), "\" />", null, 2), "&amp;",
                                    "&", false, 4);
                        } catch (Exception e) {
                            imageUrl = null;
                        }
                    } else {
                        imageUrl = null;
                    }
                    // created is the parse time in epoch milliseconds.
                    video = new VideoDbo(pageUrl, videoUrl, title, imageUrl, System.currentTimeMillis());
                } else {
                    video = null;
                }
            } catch (Exception e) {
                video = null;
            }
        } else {
            video = null;
        }

        Optional result;
        if (video != null) {
            // store the found video in the background
            VideoDatabase databaseHelper = this.source.dependencies.databaseHelper;
            j.o.c.f_2.e(video, "video");
            InsertVideoCallable insertCallable = new InsertVideoCallable<>(databaseHelper, video);
            n_2 insertSingle = Rx.onSingleAssembly(new h.b.t.e.d.a<>(insertCallable)).f(h.b.w.a.b_3);
            j.o.c.f_2.d(insertSingle, "Single.fromCallable {\n  \u2026scribeOn(Schedulers.io())");
            insertSingle.c(h.b.t.b.a.d, h.b.t.b.a.e);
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
