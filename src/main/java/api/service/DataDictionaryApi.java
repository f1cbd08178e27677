package api.service;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.DataDictionary;

import retrofit2.http.GET;
import io.reactivex.rxjava3.core.Observable;

/**
 * Declares a single parameterless GET on api/DataDictionary, whose reply Retrofit converts into an
 * IResponse of DataDictionary.
 */
public interface DataDictionaryApi {
  
  /**
   * 数据字典
   */
  @GET("api/DataDictionary")
  Observable<IResponse<DataDictionary>> fetchDataDictionary();
}
