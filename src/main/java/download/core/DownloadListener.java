/*
 * Callback contract for FileDownloader message snapshots. It has one method per download stage:
 * pending, started, connected, progress, block complete, retry, completed, error and warning. It
 * also has state queries and a clearAll reset.
 */
package download.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadListener {
    boolean isOver();

    void onPending(MessageSnapshot snapshot);

    void onStarted(MessageSnapshot snapshot);

    void onConnected(MessageSnapshot snapshot);

    void onProgress(MessageSnapshot snapshot);

    void onBlockComplete(MessageSnapshot snapshot);

    void onRetry(MessageSnapshot snapshot);

    void onCompleted(MessageSnapshot snapshot);

    boolean isInterrupted();

    boolean isPaused();

    void onError(MessageSnapshot snapshot);

    void onWarn(MessageSnapshot snapshot);

    void clearAll();
}
