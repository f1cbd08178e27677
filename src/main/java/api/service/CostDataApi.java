/*
 * Posts cost data to api/CostData as a form field named Data, and Retrofit converts the reply into
 * an IResponse of CostData.
 */
package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.CostData;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;
import io.reactivex.rxjava3.core.Observable;

/**
 * 成本数据
 */
public interface CostDataApi {

    @FormUrlEncoded
    @POST("api/CostData")
    Observable<IResponse<CostData>> createCostData(
        @Field("Data") String data
    );
}
