/*
 * A single operation that sends a request through the given connector and reports the result to
 * the callback.
 */
package u7;

import z7.ApiCallback;
import z7.ApiConnector;

/**
 * A request that a presenter hands its connector and parameters to, such as an upload.
 */
public interface RequestExecutor {
    void execute(ApiConnector connector, ApiCallback callback, String... params);
}
