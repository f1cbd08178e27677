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
import zb.l_2;

/**
 * 下料、样图页面设置相关
 */
public interface CuttingSampleApi {

    /**
     * PUT updates and POST creates the same page set. Both send only the Data field.
     */
    @FormUrlEncoded
    @PUT("api/SamplePageSet")
    l_2<IResponse<Void>> updateSamplePageSet(
            @Field("Data") String data
    );

    /**
     * wIds goes in the query string and Data in the form body. Retrofit drops a null query value,
     * so a null winIds leaves the key out.
     */
    @FormUrlEncoded
    @POST("api/WindowProfile")
    l_2<IResponse<WindowProfile>> createWindowProfile(
            @Query("wIds") String winIds,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/CuttingPageSet")
    l_2<IResponse<Void>> createCuttingPageSet(
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/CuttingPageSet")
    l_2<IResponse<Void>> updateCuttingPageSet(
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/SamplePageSet")
    l_2<IResponse<Void>> createSamplePageSet(
            @Field("Data") String data
    );

    /**
     * This posts to the same api/Window path as WindowApi. The Cutting and OrderId query keys are
     * what set this call apart.
     */
    @FormUrlEncoded
    @POST("api/Window")
    l_2<IResponse<CuttingDefaultData0>> createCuttingWindow(
            @Query("Cutting") int winForDetail,
            @Query("OrderId") String orderId,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/FrameGlass")
    l_2<IResponse<FrameGlass>> createFrameGlass(
            @Query("wIds") String winIds,
            @Field("Data") String data
    );
}
