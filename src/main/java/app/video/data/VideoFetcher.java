package app.video.data;

import app.glide.Rx;
import app.model.Optional;

import h.b.m_2;
import h.b.t.e.c.x;

import java.util.Objects;

/**
 * A non-empty Optional is passed on as is; only an empty one triggers fetching pageUrl on the io
 * scheduler and parsing the page.
 */
public final class VideoFetcher<T, R> implements h.b.s.e_2 {

    public final VideoDependencies dependencies;
    // the extracted url is passed to the fetch endpoint
    public final String pageUrl;

    @Override
    public Object a(Object var1) {
        Optional option = (Optional) var1;
        j.o.c.f_2.e(option, "option");

        h.b.f_2 fetchPageAndParse;
        if (option.isNull()) {
            h.b.f_2 page = this.dependencies.facebookApi.fetch(this.pageUrl);
            m_2 io = h.b.w.a.b_3;
            Objects.requireNonNull(io, "scheduler is null");
            fetchPageAndParse = Rx.onAssembly(new x<>(page, io)).i(new VideoParser<>(this));
        } else {
            fetchPageAndParse = Rx.onAssembly(new h.b.t.e.c.m_2<>(option));
        }
        return fetchPageAndParse;
    }

    public VideoFetcher(VideoDependencies dependencies, String pageUrl) {
        super();
        this.dependencies = dependencies;
        this.pageUrl = pageUrl;
    }
}
