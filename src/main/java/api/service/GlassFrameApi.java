/*
 * Retrofit calls to read and create frame colours and glass types, and to create glass colours.
 * The reads are plain GETs with no parameters, and the creates POST the record in the Data form
 * field.
 */
package api.service;

import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 型材颜色、玻璃类型、玻璃颜色相关
 */
public interface GlassFrameApi {
  
  @FormUrlEncoded
  @POST("api/GlassType")
  Observable<IResponse<GlassType>> createGlassType(
      @Field("Data") String data
  );
  
  @GET("api/FrameColor")
  Observable<IResponse<FrameColor>> fetchFrameColor();
  
  @GET("api/GlassType")
  Observable<IResponse<GlassType>> fetchGlassType();
  
  /**
   * The reply type is the nested class User.GlassColor, not a top-level dto.
   */
  @FormUrlEncoded
  @POST("api/GlassColor")
  Observable<IResponse<User.GlassColor>> createGlassColor(
      @Field("Data") String data
  );
  
  /**
   * This is the only create here that attaches an OrderId query parameter besides the Data body.
   */
  @FormUrlEncoded
  @POST("api/FrameColor")
  Observable<IResponse<FrameColor>> createFrameColor(
      @Query("OrderId") String orderId,
      @Field("Data") String data
  );
}
