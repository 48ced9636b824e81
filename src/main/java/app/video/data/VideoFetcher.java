/*
 * Rx function that, given a stored Optional, passes it through as a one-item Observable when it
 * has a value. When it is empty, it requests pageUrl from the ApiService on the io scheduler and
 * maps the response with a VideoParser bound to this fetcher. Either way the result is an
 * Observable rather than a plain value.
 */
package app.video.data;

import app.model.Optional;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFetcher<T, R> implements io.reactivex.functions.Function {

    public final VideoDependencies dependencies;
    // the extracted url is passed to the fetch endpoint
    public final String pageUrl;

    @Override
    public Object apply(Object input) {
        Optional option = (Optional) input;
        Intrinsics.checkNotNullParameter(option, "option");

        Observable fetchPageAndParse;
        if (option.isNull()) {
            Observable page = this.dependencies.facebookApi.fetch(this.pageUrl);
            fetchPageAndParse = page.subscribeOn(Schedulers.io()).map(new VideoParser<>(this));
        } else {
            fetchPageAndParse = Observable.just(option);
        }
        return fetchPageAndParse;
    }

    public VideoFetcher(VideoDependencies dependencies, String pageUrl) {
        this.dependencies = dependencies;
        this.pageUrl = pageUrl;
    }
}
