package shop.api;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

/**
 * Both methods target FormUpload.aspx with the same arguments. uploadFile returns a retrofit2.Call
 * to execute or enqueue. uploadFileRx returns Multipart and carries "url:shop".
 */
public interface FileUploadApi {
    @Multipart
    @POST("FormUpload.aspx")
    retrofit2.Call<Void> uploadFile(@Query("path") String path,
                                   @Query("structure") String structure,
                                   @Part MultipartBody.Part part);

    @Multipart
    @POST("FormUpload.aspx")
    @Headers("url:shop")
    io.reactivex.rxjava3.core.Observable<Void> uploadFileRx(@Query("path") String path,
                                   @Query("structure") String structure,
                                   @Part MultipartBody.Part part);
}
