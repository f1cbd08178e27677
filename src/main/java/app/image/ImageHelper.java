/*
 * Runs one upload through the shared request interface. It reads three positional strings, wraps
 * the local file as a multipart part and enqueues it on the FileUploadApi built against the shop
 * base address. The callback, if given, gets showLoading before the call and hideLoading when it
 * ends either way, with any failure logged first. The response type is Void, so nothing from the
 * server's reply reaches the caller.
 */
package app.image;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

import app.config2.ServerConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shop.api.FileUploadApi;
import u7.RequestExecutor;
import z7.ApiCallback;
import z7.ApiConnector;

/**
 * Uploads one local file to the shop server's FormUpload.aspx, the way CaseEditPresenter does it
 * inline. Parameters: (remote relative path, local file path, file name); the remote path is sent
 * as "structure" and is the path the presenter stores. The upload runs in the background and its
 * answer body is ignored; a callback, when given, sees the loading calls and a failure.
 */
public class ImageHelper implements RequestExecutor {
    @Override
    public void execute(ApiConnector connector, ApiCallback callback, String... params) {
        // params must hold at least three entries; with fewer, an ArrayIndexOutOfBoundsException
        // is thrown before any loading call.
        final String url = params[0];
        final File f = new File(params[1]);
        final String name = params[2];
        // The MIME type is image/jpeg when ImageUtils recognises an image, and video/mp4 otherwise.
        final MultipartBody.Part part = MultipartBody.Part.createFormData("", name,
                RequestBody.create(f, MediaType.parse(ImageUtils.isImage(f) ? "image/jpeg" : "video/mp4")));
        if (callback != null) {
            callback.showLoading(url);
        }
        connector.withBaseUrl(ServerConfig.shopBaseUrl)
                .create(FileUploadApi.class)
                .uploadFile("", url, part)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Retrofit calls onResponse for any HTTP reply, error statuses included,
                        // so those also end with hideLoading and no error log.
                        if (callback != null) {
                            callback.hideLoading(url);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        if (callback != null) {
                            // String.valueOf turns a null message into the text "null" instead of
                            // passing null on.
                            callback.logError(url, String.valueOf(t.getMessage()));
                            callback.hideLoading(url);
                        }
                    }
                });
    }
}
