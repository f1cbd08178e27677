package app.upload;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.Medal;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * 勋章
 */
public interface CircleMedalApi {

    /** All medals with granted set for me; SingleValues is my current label title. */
    @GET("api/Circle/loadMedals")
    Observable<IResponse<Medal>> loadMedals();
}
