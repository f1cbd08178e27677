/*
 * Callbacks for one tagged request: the tag given to the request is passed back to every call, so
 * one implementation can serve several requests.
 */
package z7;

import com.veldator.design.base.network.IResponse;

/**
 * Receives one request's answer. showLoading comes first and hideLoading last, whatever the
 * outcome; a failed request reaches logError instead of onResponse.
 */
public interface ApiCallback<T> {
    void onResponse(String tag, IResponse<T> response);

    void logError(String tag, String message);

    void hideLoading(String tag);

    void showLoading(String tag);
}
