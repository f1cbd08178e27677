package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderRecieve;
import com.veldator.design.dto.OrderSet;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import zb.l_2;

/**
 * 订单相关
 */
public interface OrderApi {

    @DELETE("api/Order")
    l_2<IResponse<Order>> deleteOrder(
            @Query("Id") String oderId
    );

    /**
     * Three PUTs hit api/Order. isLock, AppearStatus or no query key is all that tells lock,
     * appearance and full updates apart.
     */
    @FormUrlEncoded
    @PUT("api/Order")
    l_2<IResponse<Order>> updateOrderLock(
            @Query("isLock") String lockStatus,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/OrderSet")
    l_2<IResponse<OrderSet>> createOrderSet(
            @Field("Data") String data
    );

    @GET("api/Order")
    l_2<IResponse<Order>> fetchOrder(
            @Query("orderId") String orderId
    );

    /**
     * Cid here and customerId in fetchOrdersByCustomer are distinct keys on one path, so the two
     * methods are not interchangeable.
     */
    @GET("api/Order")
    l_2<IResponse<Order>> fetchOrderByCustomer(
            @Query("Cid") String customerId
    );

    @FormUrlEncoded
    @POST("api/Order")
    l_2<IResponse<Order>> createOrder(
            @Field("Data") String data
    );

    /**
     * Keep the spelling recieve, because it is the literal key sent. createOrderReceive shares it.
     */
    @GET("api/Order")
    l_2<IResponse<OrderRecieve>> fetchOrderReceive(
            @Query("recieve") String key
    );

    @FormUrlEncoded
    @PUT("api/Order")
    l_2<IResponse<Order>> updateOrderAppearStatus(
            @Query("AppearStatus") String appearanceStatus,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/Order")
    l_2<IResponse<OrderRecieve>> createOrderReceive(
            @Query("recieve") String key,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/Order")
    l_2<IResponse<Order>> updateOrder(
            @Field("Data") String data
    );

    @GET("api/OrderSet")
    l_2<IResponse<OrderSet>> fetchOrderSet();

    @GET("api/Order")
    l_2<IResponse<Order>> fetchOrdersByCustomer(
            @Query("customerId") String customerId
    );
}
