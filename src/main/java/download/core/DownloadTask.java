/*
 * Contract for one download task: run state, status byte, id, error, bytes so far and in total,
 * and the large-file flag, plus free and release. The nested TaskMessenger routes snapshots to a
 * listener and turns errors into snapshots. TaskStarter has a single start call.
 */
package download.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTask extends TaskHandle {
    boolean isRunning();

    byte getStatus();

    int getId();

    Throwable getError();

    void free();

    void release();

    long getSoFarBytes();

    long getTotalBytes();

    boolean isLargeFile();

    interface TaskMessenger {
        boolean onEvent(MessageSnapshot snapshot);

        DownloadListener getListener();

        boolean onSnapshot(MessageSnapshot snapshot);

        MessageSnapshot toSnapshot(Throwable error);

        boolean onStart(MessageSnapshot snapshot);

        boolean onStop(MessageSnapshot snapshot);
    }

    interface TaskStarter {
        void start();
    }
}
