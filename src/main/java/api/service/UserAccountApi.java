package api.service;

import com.veldator.design.base.dto.User;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.base.network.IResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import zb.l_2;

/**
 * 登录，用户信息，版本信息的管理
 */
public interface UserAccountApi {

    /**
     * The key is spelled forzen. The two GETs on api/User differ only in their query keys.
     */
    @GET("api/User")
    l_2<IResponse<User>> fetchUserByCredentials(
            @Query("Id") String id,
            @Query("forzen") String forZen,
            @Query("password") String password
    );

    /**
     * versionCode, testVersion and type are primitives and always appear in the URL. Null strings
     * among the rest are dropped.
     */
    @GET("api/Version")
    l_2<IResponse<VersionResponse>> fetchVersion(
            @Query("versionCode") int versionCode,
            @Query("versionName") String versionName,
            @Query("channel") String channelTag,
            @Query("testVersion") boolean isTestVersion,
            @Query("phone") String phoneType,
            @Query("reserve") String reserve,
            @Query("type") int systemType
    );

    @GET("api/User")
    l_2<IResponse<User>> fetchUserByLogin(
            @Query("UserName") String account,
            @Query("Pwd") String pwdMd52,
            @Query("IsAgent") String needAgent,
            @Query("Client") String clientMdAccount2
    );

    @FormUrlEncoded
    @PUT("api/Company")
    l_2<IResponse<User.CompanyUser.Company>> updateCompany(
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/SystemSet")
    l_2<IResponse<User.SystemSet>> updateSystemSet(
            @Field("Data") String data
    );

    /**
     * This is the same PUT api/UserA as MessageApi.updateUserPro, but without the pro key.
     */
    @FormUrlEncoded
    @PUT("api/UserA")
    l_2<IResponse<User>> updateUser(
            @Field("Data") String user
    );
}
