package api.service;

import com.veldator.design.base.dto.User;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.base.network.IResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 登录，用户信息，版本信息的管理
 */
public interface UserAccountApi {

    /**
     * The key is spelled forzen. The two GETs on api/User differ only in their query keys.
     */
    @GET("api/User")
    Observable<IResponse<User>> fetchUserByCredentials(
            @Query("Id") String id,
            @Query("forzen") String forZen,
            @Query("password") String password
    );

    /**
     * versionCode, testVersion and type are primitives and always appear in the URL. Null strings
     * among the rest are dropped.
     */
    @GET("api/Version")
    Observable<IResponse<VersionResponse>> fetchVersion(
            @Query("versionCode") int versionCode,
            @Query("versionName") String versionName,
            @Query("channel") String channelTag,
            @Query("testVersion") boolean isTestVersion,
            @Query("phone") String phoneType,
            @Query("reserve") String reserve,
            @Query("type") int systemType
    );

    @GET("api/User")
    Observable<IResponse<User>> fetchUserByLogin(
            @Query("UserName") String account,
            @Query("Pwd") String pwdMd52,
            @Query("IsAgent") String needAgent,
            @Query("Client") String clientMdAccount2
    );

    @FormUrlEncoded
    @PUT("api/Company")
    Observable<IResponse<User.CompanyUser.Company>> updateCompany(
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/SystemSet")
    Observable<IResponse<User.SystemSet>> updateSystemSet(
            @Field("Data") String data
    );

    /**
     * This is the same PUT api/UserA as MessageApi.updateUserPro, but without the pro key.
     */
    @FormUrlEncoded
    @PUT("api/UserA")
    Observable<IResponse<User>> updateUser(
            @Field("Data") String user
    );

    /**
     * Sends an SMS verification code to the phone. type 1 is for registering, 2 for a forgotten
     * password. The two GETs on api/VerifyCode differ only in their query keys.
     */
    @GET("api/VerifyCode")
    Observable<IResponse<Object>> sendVerifyCode(
            @Query("phone") String phone,
            @Query("type") int type
    );

    /** Result 1 when the code is the one last sent to the phone for this type. */
    @GET("api/VerifyCode")
    Observable<IResponse<Object>> checkVerifyCode(
            @Query("phone") String phone,
            @Query("code") String code,
            @Query("type") int type
    );

    /**
     * Registers a verified phone. The user has UserName and PhoneNumber set to the phone and
     * Password hashed as for fetchUserByLogin.
     */
    @FormUrlEncoded
    @POST("api/User")
    Observable<IResponse<User>> createUser(
            @Query("IsAgent") String channel,
            @Field("Data") String user
    );

    /**
     * Sets a new password for a verified phone (forgotten password). The user carries UserName and
     * the hashed Password.
     */
    @FormUrlEncoded
    @PUT("api/User")
    Observable<IResponse<User>> resetPassword(
            @Query("phone") String phone,
            @Field("Data") String user
    );

    /**
     * Changes the logged-in user's password when oldPassword (hashed) matches. The user carries
     * Id, UserName and the new hashed Password.
     */
    @FormUrlEncoded
    @PUT("api/User")
    Observable<IResponse<User>> changePassword(
            @Query("oldPassword") String oldPassword,
            @Field("Data") String user
    );
}
