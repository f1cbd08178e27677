/*
 * Lists the users on my blacklist and takes one off by userId. Both are bare GETs, and removal
 * answers with a Relation, the type the block call in ApiCircleUser returns.
 */
package app.upload;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.CircleUser;
import com.veldator.design.circle.dto.Relation;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 黑名单
 */
public interface CircleUserApi {

    @GET("api/Circle/getBlackList")
    Observable<IResponse<CircleUser>> getUsers();

    @GET("api/Circle/unblock")
    Observable<IResponse<Relation>> removeUser(@Query("userId") String userId);
}
