/*
 * Declares the Retrofit endpoints for circle messages; the int type picks the category for the
 * outline, paging, read-all and clearing calls. The two getMessages overloads share one path and
 * differ only in whether lastId is sent.
 */
package app.upload;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.Message;
import com.veldator.design.circle.dto.MessageOutline;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 圈子消息：type 0 系统消息，1 互动消息。
 */
public interface MessageApi {

    /** One outline per type, with its unread count and newest content. */
    @GET("api/Circle/getMessageOutline")
    Observable<IResponse<MessageOutline>> getMessageOutline();

    /** The next page after lastId ("" for the first page). */
    @GET("api/Circle/getMessages")
    Observable<IResponse<Message>> getMessages(@Query("type") int type, @Query("lastId") String lastId);

    /** Without lastId: marks all messages of the type read; the list comes back empty. */
    @GET("api/Circle/getMessages")
    Observable<IResponse<Message>> getMessages(@Query("type") int type);

    @GET("api/Circle/deleteMessage")
    Observable<IResponse<Message>> deleteMessage(@Query("id") String id);

    /**
     * keep is passed through as a string, and a null keep is left out of the URL. The body is read
     * as an untyped Object, so callers get no typed result.
     */
    @GET("api/Circle/cleanAllMessages")
    Observable<IResponse<Object>> cleanAllMessages(@Query("type") int type, @Query("keep") String keep);
}
