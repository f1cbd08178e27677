/*
 * Retrofit calls for user messages on api/UserMsg and user records on api/UserA. Several
 * operations share one path and HTTP method and are told apart only by which query key is present:
 * unRead or all for message reads, IsAgent with sender or deal for message posts, and Id or sub
 * for user reads. Every write also sends the record in the Data form field.
 */
package api.service;

import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.UserMsg;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 消息相关
 */
public interface MessageApi {

    /**
     * Both IsAgent and sender go into the URL, for example POST api/UserMsg?IsAgent=1&sender=C2,
     * with the message in Data.
     */
    @FormUrlEncoded
    @POST("api/UserMsg")
    Observable<IResponse<UserMsg>> createUserMsg(
            @Query("IsAgent") String isAgent,
            @Query("sender") String customId,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/UserMsg")
    Observable<IResponse<UserMsg>> createUserMsgDeal(
            @Query("deal") String deal,
            @Field("Data") String data
    );

    @GET("api/UserA")
    Observable<IResponse<User>> fetchUser(
            @Query("Id") String id
    );

    /**
     * The int is sent as decimal text under sub, so 2 gives api/UserA?sub=2.
     */
    @GET("api/UserA")
    Observable<IResponse<User>> fetchUserBySub(
            @Query("sub") int type
    );

    @GET("api/UserMsg")
    Observable<IResponse<UserMsg>> fetchUnreadMsg(
            @Query("unRead") String userId
    );

    /**
     * The packageVersion argument goes out as the pro query key next to the Data body.
     */
    @FormUrlEncoded
    @PUT("api/UserA")
    Observable<IResponse<User>> updateUserPro(
            @Query("pro") String packageVersion,
            @Field("Data") String data
    );

    @GET("api/UserMsg")
    Observable<IResponse<UserMsg>> fetchAllMsg(
            @Query("all") String key
    );
}
