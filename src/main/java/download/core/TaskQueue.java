package download.core;

/**
 * Queue of DownloadEntry.Running tasks. contains and remove take the same type that enqueue
 * accepts.
 */
public interface TaskQueue {
    void enqueue(DownloadEntry.Running task);

    boolean contains(DownloadEntry.Running task);

    boolean remove(DownloadEntry.Running task);
}
