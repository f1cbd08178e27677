/*
 * Retrofit calls for hardware fittings, order price page settings and window amounts, spread over
 * api/Fitting, api/OrderPricePageSet and api/WindowAmont. Several methods reuse the same path and
 * HTTP method and differ only in which query keys they attach, such as the two GETs on
 * api/WindowAmont and the two DELETEs on api/Fitting. Every body travels as a single form field
 * named Data.
 */
package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.OrderPricePageSet;
import com.veldator.design.dto.WindowAmont;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 五金
 */
public interface FittingApi {

    @FormUrlEncoded
    @POST("api/OrderPricePageSet")
    Observable<IResponse<OrderPricePageSet>> createOrderPricePageSet(
            @Field("Data") String data
    );

    /**
     * The boolean is formatted as text, so (A1, true) requests
     * api/WindowAmont?OrderId=A1&isSingle=true.
     */
    @GET("api/WindowAmont")
    Observable<IResponse<WindowAmont>> fetchWindowAmont(
            @Query("OrderId") String orderId,
            @Query("isSingle") boolean isSingle
    );

    @FormUrlEncoded
    @PUT("api/OrderPricePageSet")
    Observable<IResponse<OrderPricePageSet>> updateOrderPricePageSet(
            @Field("Data") String data
    );

    @GET("api/Fitting")
    Observable<IResponse<Fitting>> fetchFitting();

    /**
     * This sends the key OrderIdBywin rather than OrderId and has no isSingle flag, which is all
     * that sets it apart from fetchWindowAmont.
     */
    @GET("api/WindowAmont")
    Observable<IResponse<WindowAmont>> fetchWindowAmontByOrder(
            @Query("OrderIdBywin") String orderId
    );

    @DELETE("api/Fitting")
    Observable<IResponse<Fitting>> deleteFitting(
            @Query("Id") String id
    );

    @FormUrlEncoded
    @PUT("api/Fitting")
    Observable<IResponse<Fitting>> updateFitting(
            @Query("OrderId") String orderId,
            @Field("Data") String data
    );

    /**
     * The window ids go out as one winIds string next to the Data body.
     */
    @FormUrlEncoded
    @PUT("api/WindowAmont")
    Observable<IResponse<WindowAmont>> updateWindowAmont(
            @Query("winIds") String windowIds,
            @Field("Data") String data
    );

    /**
     * Unlike fetchFitting, this attaches OrderId; a null argument drops the key and yields the
     * same request as fetchFitting.
     */
    @GET("api/Fitting")
    Observable<IResponse<Fitting>> fetchFittingByOrder(
            @Query("OrderId") String id
    );

    @GET("api/OrderPricePageSet")
    Observable<IResponse<OrderPricePageSet>> fetchOrderPricePageSet();

    @FormUrlEncoded
    @POST("api/Fitting")
    Observable<IResponse<Fitting>> createFitting(
            @Query("OrderId") String orderId,
            @Field("Data") String data
    );

    /**
     * This adds OrderId to the deleteFitting request, so ("5", "A1") sends DELETE
     * api/Fitting?Id=5&OrderId=A1.
     */
    @DELETE("api/Fitting")
    Observable<IResponse<Fitting>> deleteFittingForOrder(
            @Query("Id") String id,
            @Query("OrderId") String orderId
    );
}
