/*
 * Retrofit calls for window series, profile classes and series fitting records, on the paths
 * api/Series, api/ProfileClassU and api/FittingAUser. api/Series alone has two POSTs, four PUTs, a
 * DELETE and two GETs. Which variant the server sees depends only on the query keys sent, because
 * every write carries its payload in the same Data form field.
 */
package api.service;

import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.FittingAUser;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 系列相关
 */
public interface SeriesApi {

    @FormUrlEncoded
    @POST("api/Series")
    Observable<IResponse<Series>> createSeries(
            @Field("Data") String data
    );

    /**
     * Three query parameters come before the body, and the int is sent as decimal text. For
     * example, ("1", "S9", 3, json) posts api/FittingAUser?useTotal=1&seriesId=S9&windowClass=3.
     */
    @FormUrlEncoded
    @POST("api/FittingAUser")
    Observable<IResponse<FittingAUser>> createFittingAUser(
            @Query("useTotal") String useTotal,
            @Query("seriesId") String seriesId,
            @Query("windowClass") int windowClass,
            @Field("Data") String data
    );

    /**
     * The key argument is sent under SeriesOther; a null value would omit it and make this the
     * same request as updateSeries.
     */
    @FormUrlEncoded
    @PUT("api/Series")
    Observable<IResponse<Series>> updateSeriesOther(
            @Query("SeriesOther") String key,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/Series")
    Observable<IResponse<Series>> updateSeries(
            @Field("Data") String data
    );

    @DELETE("api/Series")
    Observable<IResponse<Series>> deleteSeries(
            @Query("Id") String id
    );

    /**
     * Three query keys are sent, and any null argument is left out of the URL while the others
     * remain.
     */
    @GET("api/Series")
    Observable<IResponse<Series>> fetchSeriesByName(
            @Query("Sid") String id,
            @Query("NewName") String name,
            @Query("Fid") String facId
    );

    /**
     * updateSeriesById and updateSeriesDetail both send their first argument as Id with a Data
     * body, so for the same values they produce identical requests.
     */
    @FormUrlEncoded
    @PUT("api/Series")
    Observable<IResponse<Series>> updateSeriesById(
            @Query("Id") String id,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @PUT("api/Series")
    Observable<IResponse<Series>> updateSeriesDetail(
            @Query("Id") String systemSet,
            @Field("Data") String data
    );

    /**
     * The int named blanking is sent as HasNew, and the Void type gives callers no typed data
     * object.
     */
    @GET("api/ProfileClassU")
    Observable<IResponse<Void>> fetchProfileClassNew(
            @Query("HasNew") int blanking
    );

    /**
     * Here SeriesId is capitalised and windowClass is a String, unlike createFittingAUser, which
     * sends seriesId and an int.
     */
    @GET("api/FittingAUser")
    Observable<IResponse<FittingAUser>> fetchFittingAUser(
            @Query("SeriesId") String id,
            @Query("windowClass") String windowClass
    );

    /**
     * The int model becomes the SeriesTL query, so 2 gives POST api/Series?SeriesTL=2.
     */
    @FormUrlEncoded
    @POST("api/Series")
    Observable<IResponse<Series>> createSeriesTl(
            @Query("SeriesTL") int model,
            @Field("Data") String data
    );

    @GET("api/Series")
    Observable<IResponse<Series>> fetchSeries(
            @Query("Fid") String id
    );

    /**
     * This adds the print query key to the createProfileClass POST.
     */
    @FormUrlEncoded
    @POST("api/ProfileClassU")
    Observable<IResponse<ProfileClassU>> createProfileClassPrint(
            @Query("print") String key,
            @Field("Data") String data
    );

    @FormUrlEncoded
    @POST("api/ProfileClassU")
    Observable<IResponse<ProfileClassU>> createProfileClass(
            @Field("Data") String data
    );

    @GET("api/ProfileClassU")
    Observable<IResponse<ProfileClassU>> fetchProfileClass(
            @Query("SeriesId") String id,
            @Query("WindowClass") String windowClass
    );
}
