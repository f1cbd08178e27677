/*
 * Reads the user's settings with a bare GET, and writes them with a form-encoded POST whose single
 * Data field carries the settings already serialized to a string.
 */
package app.upload;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.UserSettings;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 圈子的隐私与消息设置
 */
public interface CircleSettingsApi {

    @GET("api/Circle/loadSettings")
    Observable<IResponse<UserSettings>> loadSettings();

    @FormUrlEncoded
    @POST("api/Circle/saveSettings")
    Observable<IResponse<UserSettings>> saveSettings(@Field("Data") String settings);
}
