/*
 * Callback for a batch of requests: it shows or hides loading per tag, logs errors per tag and
 * receives all the answers as one list.
 */
package z7;

import com.veldator.design.base.network.IResponse;

import java.util.List;

/**
 * Receives the answers of several requests made together, in the order they were made.
 */
public interface ListCallback {
    void onResponses(String tag, List<IResponse> responses);

    void logError(String tag, String message);

    void hideLoading(String tag);

    void showLoading(String tag);
}
