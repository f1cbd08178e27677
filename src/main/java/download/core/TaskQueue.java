package download.core;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Queue of running tasks (BaseDownloadTask.IRunningTask). contains and remove take the same type
 * that enqueue accepts.
 */
public interface TaskQueue {
    void enqueue(BaseDownloadTask.IRunningTask task);

    boolean contains(BaseDownloadTask.IRunningTask task);

    boolean remove(BaseDownloadTask.IRunningTask task);
}
