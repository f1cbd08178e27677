/*
 * Retrofit calls for door and window records, all on the single path api/Window. The creates are
 * POSTs that differ by the optional query keys WinNo or wIdsP and by the reply type they parse.
 * The reads are GETs keyed by OrderId alone, by OrderId with NameFirst, or by forAdd with wId.
 */
package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.SampleDefaultData;
import com.veldator.design.dto.Window;
import com.veldator.design.dto.WindowForAdd;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 门窗相关
 */
public interface WindowApi {
  
  @DELETE("api/Window")
  Observable<IResponse<Window>> deleteWindow(
      @Query("Id") String id
  );
  
  /**
   * For example, no 3 posts api/Window?WinNo=3 with the window in Data.
   */
  @FormUrlEncoded
  @POST("api/Window")
  Observable<IResponse<Window>> createNumberedWindow(
      @Query("WinNo") int no,
      @Field("Data") String data
  );
  
  /**
   * The int argument named zero is sent as wIdsP, and the reply is parsed as SampleDefaultData
   * rather than Window.
   */
  @FormUrlEncoded
  @POST("api/Window")
  Observable<IResponse<SampleDefaultData>> createSampleWindow(
      @Query("wIdsP") int zero,
      @Field("Data") String data
  );
  
  @FormUrlEncoded
  @PUT("api/Window")
  Observable<IResponse<Window>> updateWindow(
      @Field("Data") String data
  );
  
  @GET("api/Window")
  Observable<IResponse<Window>> fetchWindowByOrder(
      @Query("OrderId") String oderId
  );
  
  @FormUrlEncoded
  @POST("api/Window")
  Observable<IResponse<Window>> createWindow(
      @Field("Data") String data
  );
  
  /**
   * The argument named floor is sent under the key wId.
   */
  @GET("api/Window")
  Observable<IResponse<WindowForAdd>> fetchWindowForAdd(
      @Query("forAdd") String key,
      @Query("wId") String floor
  );
  
  /**
   * This is fetchWindowByOrder plus NameFirst; a null val leaves out that key.
   */
  @GET("api/Window")
  Observable<IResponse<Window>> fetchWindowByOrderName(
      @Query("OrderId") String orderId,
      @Query("NameFirst") String val
  );
}
