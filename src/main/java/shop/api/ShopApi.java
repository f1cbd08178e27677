/*
 * Declares Retrofit endpoints for categories, specs, goods, shipping cases, shop orders, shop
 * users, logistics senders, order logistics and a spec lookup, each returning an RxJava Observable
 * of IResponse around its resource type. Writes send their payload as one form field named Data,
 * with lookups and deletes keyed by query parameters. Most calls carry the header url:shop, and
 * the six LogisticsSender and MiniOther calls don't. No request is made until the returned
 * Observable is subscribed.
 */
package shop.api;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.GoodsSpec;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.MiniSpecColor;
import com.veldator.design.mall.dto.OrderListOneQ;
import com.veldator.design.mall.dto.OrderLogistics;
import com.veldator.design.mall.dto.ShopOrderQ1;
import com.veldator.design.mall.dto.ShopsOrder;
import com.veldator.design.mall.dto.ShopsUser;
import com.veldator.design.mall.dto.TranCase;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

public interface ShopApi {
    @POST("api/category")
    @Headers("url:shop")
    @FormUrlEncoded
    Observable<IResponse<Category>> postCategory(@Field("Data") String data);

    @PUT("api/category")
    @Headers("url:shop")
    @FormUrlEncoded
    Observable<IResponse<Category>> putCategory(@Field("Data") String data);

    /**
     * Same path as postCategory and putCategory, so the HTTP method picks the operation; a null
     * saasId leaves the query out of the URL.
     */
    @GET("api/category")
    @Headers("url:shop")
    Observable<IResponse<Category>> fetchCategories(@Query("saasId") String saasId);

    @DELETE("api/category")
    @Headers("url:shop")
    Observable<IResponse<Category>> deleteCategory(@Query("Id") String id);

    /**
     * saasId goes into the URL query while the payload goes into the form body.
     */
    @Headers("url:shop")
    @FormUrlEncoded
    @POST("api/spec")
    Observable<IResponse<GoodsSpec>> postSpec(@Query("saasId") String saasId, @Field("Data") String data);

    /**
     * Same path as postSpec with an extra int query, sent as its decimal text.
     */
    @Headers("url:shop")
    @FormUrlEncoded
    @POST("api/spec")
    Observable<IResponse<GoodsSpec>> postGoodsSpec(@Query("saasId") String saasId, @Query("goods_specIds") int goods_specIds, @Field("Data") String data);

    @Headers("url:shop")
    @FormUrlEncoded
    @POST("api/goods")
    Observable<IResponse<Goods>> postGoods(@Field("Data") String datas);

    @Headers("url:shop")
    @FormUrlEncoded
    @PUT("api/goods")
    Observable<IResponse<Goods>> putGoods(@Field("Data") String data);

    /**
     * Both Id and saasId go in the query, since this DELETE has no body.
     */
    @DELETE("api/goods")
    @Headers("url:shop")
    Observable<IResponse<Goods>> deleteGoods(@Query("Id") String id, @Query("saasId") String saasId);

    @Headers("url:shop")
    @FormUrlEncoded
    @POST("api/tran_case")
    Observable<IResponse<TranCase>> postTranCase(@Field("Data") String data);

    @Headers("url:shop")
    @FormUrlEncoded
    @PUT("api/tran_case")
    Observable<IResponse<TranCase>> putTranCase(@Field("Data") String data);

    @GET("api/tran_case")
    @Headers("url:shop")
    Observable<IResponse<TranCase>> fetchTranCase(@Query("saasId") String saasId);

    @GET("api/goods")
    @Headers("url:shop")
    Observable<IResponse<Goods>> fetchGoods(@Query("saasId") String saasId);

    @DELETE("api/tran_case")
    @Headers("url:shop")
    Observable<IResponse<TranCase>> deleteTranCase(@Query("Id") String id, @Query("saasId") String saasId);
    /**
     * Four methods GET api/shops_order; they differ only in their query names and in the type the
     * response is parsed into, and isTomain is sent as true or false.
     */
    @GET("api/shops_order")
    @Headers("url:shop")
    Observable<IResponse<ShopsOrder>> fetchShopsOrderByReceive(@Query("saasId") String saasId,
                                                      @Query("orderIdRecieve") String orderIdRecieve,
                                                      @Query("isTomain") boolean isTomain);
    @GET("api/shops_order")
    @Headers("url:shop")
    Observable<IResponse<ShopsOrder>> fetchShopsOrderBySend(@Query("saasId") String saasId,
                                                        @Query("orderIdSend") String orderIdSend,
                                                        @Query("isTomain") boolean isTomain);
    @GET("api/shops_user")
    @Headers("url:shop")
    Observable<IResponse<ShopsUser>> fetchShopsUser(@Query("Id") String id);
    /**
     * The wrapper is parsed with no payload type.
     */
    @FormUrlEncoded
    @POST("api/shops_user")
    @Headers("url:shop")
    Observable<IResponse<Void>> postShopsUser(@Field("Data") String userJson);

    /**
     * No url:shop header on this call and the next five.
     */
    @GET("api/LogisticsSender")
    Observable<IResponse<LogisticsSenderQ>> fetchLogisticsSenders();

    /**
     * Same path as fetchLogisticsSenders, narrowed by logisticsSenderId.
     */
    @GET("api/LogisticsSender")
    Observable<IResponse<LogisticsSenderQ>> fetchLogisticsSender(@Query("logisticsSenderId") String logisticsSenderId);

    @POST("api/LogisticsSender")
    @FormUrlEncoded
    Observable<IResponse<LogisticsSenderQ>> postLogisticsSender(@Field("Data") String data);

    @PUT("api/LogisticsSender")
    @FormUrlEncoded
    Observable<IResponse<LogisticsSenderQ>> putLogisticsSender(@Field("Data") String data);

    @DELETE("api/LogisticsSender")
    Observable<IResponse<LogisticsSenderQ>> deleteLogisticsSender(@Query("Id") String id);
    @GET("api/MiniOther")
    Observable<IResponse<MiniSpecColor>> fetchMiniSpecColor(@Query("spec") String spec);

    @Headers("url:shop")
    @FormUrlEncoded
    @POST("api/order_logistics")
    Observable<IResponse<OrderLogistics>> postOrderLogistics(@Field("Data") String data);

    @GET("api/order_logistics")
    @Headers("url:shop")
    Observable<IResponse<OrderLogistics>> fetchOrderLogistics(@Query("orderId") String orderId);
    /**
     * status is sent as decimal text, while start and end pass through as strings.
     */
    @GET("api/shops_order")
    @Headers("url:shop")
    Observable<IResponse<ShopOrderQ1>> fetchShopOrdersByStatus(@Query("saasId") String saasId,
                                                     @Query("status") int status,
                                                     @Query("start") String start,
                                                     @Query("end") String end);
    /**
     * Same path again, selected by orderId and parsed as OrderListOneQ.
     */
    @GET("api/shops_order")
    @Headers("url:shop")
    Observable<IResponse<OrderListOneQ>> fetchShopOrderList(@Query("saasId") String saasId,
                                                              @Query("orderId") String orderId);
}
