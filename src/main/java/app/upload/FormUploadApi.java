/*
 * Retrofit multipart POST to FormUpload.aspx that sends one file part, with the path and structure
 * as query parameters, and expects no response body.
 */
package app.upload;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

import retrofit2.Call;

public interface FormUploadApi {
    @Multipart
    @POST("FormUpload.aspx")
    Call<Void> uploadFile(@Query("path") String path, @Query("structure") String structureName, @Part MultipartBody.Part file);
}
