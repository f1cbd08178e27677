/*
 * Retrofit calls for factory records on api/Factory: a DELETE by the Id query key, a POST and a
 * PUT that carry the record in the Data form field, and a GET filtered by hasSeries.
 */
package api.service;

import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.network.IResponse;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 工厂
 */
public interface FactoryApi {
  
  @DELETE("api/Factory")
  Observable<IResponse<Factory>> deleteFactory(
      @Query("Id") String customId
  );
  
  @FormUrlEncoded
  @POST("api/Factory")
  Observable<IResponse<Factory>> createFactory(
      @Field("Data") String data
  );
  
  @FormUrlEncoded
  @PUT("api/Factory")
  Observable<IResponse<Factory>> updateFactory(
      @Field("Data") String data
  );
  
  /**
   * hasSeries is sent as text; a null value leaves the key out and requests bare api/Factory.
   */
  @GET("api/Factory")
  Observable<IResponse<Factory>> fetchFactory(@Query("hasSeries") String hasSeries);
  
}
