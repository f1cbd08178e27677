/*
 * Retrofit calls for orders, order settings and received orders. api/Order carries most of them:
 * GETs keyed by orderId, Cid, customerId or recieve, a POST and a PUT with variants that add
 * recieve, isLock or AppearStatus, and a DELETE by Id. api/OrderSet has its own create and fetch.
 * Every write sends its payload in one form field named Data.
 */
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
import io.reactivex.rxjava3.core.Observable;

/**
 * 订单相关
 */
public interface OrderApi {

    /**
     * The argument named oderId is sent as the query key Id.
     */
    @DELETE("api/Order")
    Observable<IResponse<Order>> deleteOrder(
            @Query("Id") String oderId
    );

    /**
     * lockStatus is sent as given under isLock, so ("1", json) yields PUT api/Order?isLock=1 with
     * body Data=json.
     */
    @FormUrlEncoded
    @PUT("api/Order")
    Observable<IResponse<Order>> updateOrderLock(
            @Query("isLock") String lockStatus,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/OrderSet")
    Observable<IResponse<OrderSet>> createOrderSet(
            @Field("Data") String data
    );

    @GET("api/Order")
    Observable<IResponse<Order>> fetchOrder(
            @Query("orderId") String orderId
    );

    /**
     * This uses the key Cid, while fetchOrdersByCustomer sends a customer id under customerId, so
     * the two build different URLs.
     */
    @GET("api/Order")
    Observable<IResponse<Order>> fetchOrderByCustomer(
            @Query("Cid") String customerId
    );

    @FormUrlEncoded
    @POST("api/Order")
    Observable<IResponse<Order>> createOrder(
            @Field("Data") String data
    );

    @GET("api/Order")
    Observable<IResponse<OrderRecieve>> fetchOrderReceive(
            @Query("recieve") String key
    );

    @FormUrlEncoded
    @PUT("api/Order")
    Observable<IResponse<Order>> updateOrderAppearStatus(
            @Query("AppearStatus") String appearanceStatus,
            @Field("Data") String data
    );

    /**
     * This is the createOrder POST plus the recieve query key, and the reply is parsed as
     * OrderRecieve instead of Order.
     */
    @FormUrlEncoded
    @POST("api/Order")
    Observable<IResponse<OrderRecieve>> createOrderReceive(
            @Query("recieve") String key,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/Order")
    Observable<IResponse<Order>> updateOrder(
            @Field("Data") String data
    );

    @GET("api/OrderSet")
    Observable<IResponse<OrderSet>> fetchOrderSet();

    @GET("api/Order")
    Observable<IResponse<Order>> fetchOrdersByCustomer(
            @Query("customerId") String customerId
    );
}
