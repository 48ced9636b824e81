/*
 * Retrofit GET to a URL given per call, emitting the full response with its raw body.
 */
package app.network;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<Response<ResponseBody>> fetch(@Url String fileUrl);
}
