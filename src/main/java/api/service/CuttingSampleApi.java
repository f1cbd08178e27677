/*
 * Retrofit calls that save cutting and sample page settings and create cutting-related records for
 * windows. The page-set creates and updates use POST and PUT on the same path with an identical
 * Data form body, so only the HTTP method separates them. The profile and frame-glass calls also
 * send the window ids as the wIds query parameter alongside the body.
 */
package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.CuttingDefaultData0;
import com.veldator.design.dto.FrameGlass;
import com.veldator.design.dto.WindowProfile;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 下料、样图页面设置相关
 */
public interface CuttingSampleApi {

    @FormUrlEncoded
    @PUT("api/SamplePageSet")
    Observable<IResponse<Void>> updateSamplePageSet(
            @Field("Data") String data
    );

    /**
     * wIds carries all the window ids as one string, whose format is built by the caller.
     */
    @FormUrlEncoded
    @POST("api/WindowProfile")
    Observable<IResponse<WindowProfile>> createWindowProfile(
            @Query("wIds") String winIds,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/CuttingPageSet")
    Observable<IResponse<Void>> createCuttingPageSet(
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/CuttingPageSet")
    Observable<IResponse<Void>> updateCuttingPageSet(
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/SamplePageSet")
    Observable<IResponse<Void>> createSamplePageSet(
            @Field("Data") String data
    );

    /**
     * This posts to the same api/Window path as the creates in WindowApi. For example, (1, "A1",
     * json) sends POST api/Window?Cutting=1&OrderId=A1 with body Data=json, and the reply is
     * parsed as CuttingDefaultData0.
     */
    @FormUrlEncoded
    @POST("api/Window")
    Observable<IResponse<CuttingDefaultData0>> createCuttingWindow(
            @Query("Cutting") int winForDetail,
            @Query("OrderId") String orderId,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/FrameGlass")
    Observable<IResponse<FrameGlass>> createFrameGlass(
            @Query("wIds") String winIds,
            @Field("Data") String data
    );
}
