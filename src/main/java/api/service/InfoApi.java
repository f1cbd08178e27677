/*
 * Two GETs: one fetches the terms of service for a given version, the other fetches banners for a
 * channel.
 */
package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Banner;
import com.veldator.design.dto.TermService;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 用户协议、横幅
 */
public interface InfoApi {

    @GET("api/TermService")
    Observable<IResponse<TermService>> fetchTermService(
            @Query("version") String version
    );

    /**
     * The argument named callback is sent under the query key Channel.
     */
    @GET("api/Banner")
    Observable<IResponse<Banner>> fetchBanner(
            @Query("Channel") String callback
    );
}
