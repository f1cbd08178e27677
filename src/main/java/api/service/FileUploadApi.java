package api.service;

import retrofit2.http.Query;
import retrofit2.http.Part;
import retrofit2.http.Multipart;
import retrofit2.http.POST;

import okhttp3.MultipartBody;
import retrofit2.Response;

import io.reactivex.rxjava3.core.Observable;

/**
 * 文件上传
 */
public interface FileUploadApi {
  /**
   * It returns the bare Response, not IResponse (RxJava emits no null body), and the path sits outside
   * api/. An unnamed part must be a MultipartBody.Part.
   */
  @Multipart
  @POST("FormUpload.aspx")
  Observable<Response<Void>> uploadFile(
      @Query("path") String extWithoutDot,
      @Query("structure") String extWithDot,
      @Part MultipartBody.Part part
  );
}
