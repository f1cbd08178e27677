package download.core;

import download.model.TaskRecord;

/**
 * Store queried per record. getInt takes a defaultValue alongside the key.
 */
public interface DownloadStore {
    boolean contains(TaskRecord record);

    int getInt(String key, int defaultValue);
}
