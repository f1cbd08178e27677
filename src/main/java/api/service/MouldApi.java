/*
 * Retrofit create, read, update and delete calls for mould templates on api/Mould. There are two
 * lookups, keyed by MouldId or seriesId, a POST create and a PUT update that carry the record in
 * the Data form field, and a DELETE by Id.
 */
package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Mould;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 模板
 */
public interface MouldApi {
  
  @GET("api/Mould")
  Observable<IResponse<Mould>> fetchMouldById(
      @Query("MouldId") String id
  );
  
  /**
   * This differs from fetchMouldById only in sending the seriesId key instead of MouldId.
   */
  @GET("api/Mould")
  Observable<IResponse<Mould>> fetchMouldBySeries(
      @Query("seriesId") String seriesId
  );
  
  @FormUrlEncoded
  @POST("api/Mould")
  Observable<IResponse<Mould>> createMould(
      @Field("Data") String data
  );
  
  @DELETE("api/Mould")
  Observable<IResponse<Mould>> deleteMould(
      @Query("Id") String id
  );
  
  @FormUrlEncoded
  @PUT("api/Mould")
  Observable<IResponse<Mould>> updateMould(
      @Field("Data") String data
  );
}
