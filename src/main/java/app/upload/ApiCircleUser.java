/*
 * Declares the Retrofit endpoints for circle user profiles and relations. Reads and toggles are
 * GETs keyed by userId, and the two profile writes are form-encoded POSTs with one Data string.
 * Some methods are second names for the same path, and either name sends an identical request.
 */
package app.upload;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.CircleUser;
import com.veldator.design.circle.dto.Relation;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 圈子用户：资料、关注、拉黑、粉丝与关注列表、资料修改、佩戴勋章。
 */
public interface ApiCircleUser {

    /**
     * Retrofit drops a null userId from the URL, so the server then receives no userId at all.
     */
    @GET("api/Circle/getUser")
    Observable<IResponse<CircleUser>> getUser(@Query("userId") String userId);

    /** The same call as getUser. */
    @GET("api/Circle/getUser")
    Observable<IResponse<CircleUser>> loadUser(@Query("userId") String userId);

    /** Toggles my follow of the user. */
    @GET("api/Circle/follow")
    Observable<IResponse<Relation>> getRelation(@Query("userId") String userId);

    /** The same call as getRelation. */
    @GET("api/Circle/follow")
    Observable<IResponse<Relation>> loadRelation(@Query("userId") String userId);

    /** Puts the user on my blacklist, which ends the follows both ways. */
    @GET("api/Circle/block")
    Observable<IResponse<Relation>> cancelFollow(@Query("userId") String userId);

    /**
     * Fans and following page alike: page goes out as a string, and userId picks whose list is
     * read. loadFollowing below takes the same two arguments.
     */
    @GET("api/Circle/loadFans")
    Observable<IResponse<CircleUser>> loadFans(@Query("userId") String userId, @Query("page") String page);

    @GET("api/Circle/loadFollowing")
    Observable<IResponse<CircleUser>> loadFollowing(@Query("userId") String userId, @Query("page") String page);

    /** Data: a RequestParam whose param1 holds "key=value" pairs separated by commas. */
    @FormUrlEncoded
    @POST("api/Circle/updateUser")
    Observable<IResponse<CircleUser>> updateUser(@Field("Data") String param);

    /** Data: a RequestParam with param1 "medal_id=<id>". */
    @FormUrlEncoded
    @POST("api/Circle/selectMedal")
    Observable<IResponse<CircleUser>> selectMedal(@Field("Data") String param);
}
