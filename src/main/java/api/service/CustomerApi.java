/*
 * Retrofit calls for customer records and their sub-entries, all on the single path api/Customer.
 * The HTTP method and the query keys sent are the only things that separate one call from another.
 * Writes send the serialized record in the form field Data, and reads pass ids as query
 * parameters. Every call returns an Observable of IResponse.
 */
package api.service;

import com.veldator.design.base.dto.CustomerSub;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Customer;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Observable;

/**
 * 客户相关
 */
public interface CustomerApi {
  
  /**
   * The parameter name is not sent; the value goes out under the query key Id, so
   * deleteCustomer("7") issues DELETE api/Customer?Id=7.
   */
  @DELETE("api/Customer")
  Observable<IResponse<Customer>> deleteCustomer(
      @Query("Id") String customId
  );
  
  @FormUrlEncoded
  @POST("api/Customer")
  Observable<IResponse<Customer>> createCustomer(
      @Field("Data") String data
  );
  
  @FormUrlEncoded
  @PUT("api/Customer")
  Observable<IResponse<Customer>> updateCustomer(
      @Field("Data") String data
  );
  
  @GET("api/Customer")
  Observable<IResponse<Customer>> fetchCustomer();
  
  /**
   * This is the same GET as fetchCustomer with customerId added. Retrofit omits a null query
   * value, so passing null produces exactly the fetchCustomer request.
   */
  @GET("api/Customer")
  Observable<IResponse<Customer>> fetchCustomerById(
      @Query("customerId") String id
  );
  
  /**
   * The cidForSub key sets this apart from the other GETs on api/Customer, and the reply is parsed
   * as CustomerSub.
   */
  @GET("api/Customer")
  Observable<IResponse<CustomerSub>> fetchCustomerSub(
      @Query("cidForSub") String id
  );
  
  /**
   * This uses the same POST path as createCustomer but adds the customerId query parameter, and
   * the reply is parsed as CustomerSub instead of Customer.
   */
  @FormUrlEncoded
  @POST("api/Customer")
  Observable<IResponse<CustomerSub>> createCustomerSub(
      @Query("customerId") String customId,
      @Field("Data") String data
  );
}
