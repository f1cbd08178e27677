package api.service;

import retrofit2.http.Query;
import retrofit2.http.Part;
import retrofit2.http.Multipart;
import retrofit2.http.POST;

import okhttp3.MultipartBody;

import io.reactivex.rxjava3.core.Observable;

/**
 * 文件上传
 */
public interface FileUploadApi {
  /**
   * It returns Observable<Void>, not IResponse, and the path sits outside api/. An unnamed part must be a
   * MultipartBody.Part.
   */
  @Multipart
  @POST("FormUpload.aspx")
  Observable<Void> uploadFile(
      @Query("path") String extWithoutDot,
      @Query("structure") String extWithDot,
      @Part MultipartBody.Part part
  );
}
