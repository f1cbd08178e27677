/*
 * Retrofit call that posts the report as the text of one form field, Data, to
 * api/Circle/submitExpose and emits the wrapped Expose reply.
 */
package api;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.Expose;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 投诉
 */
public interface ExposeApi {

    @FormUrlEncoded
    @POST("api/Circle/submitExpose")
    Observable<IResponse<Expose>> submitExpose(@Field("Data") String expose);
}
