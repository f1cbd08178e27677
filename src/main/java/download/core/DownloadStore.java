/*
 * Lookup contract: whether a download record is held, plus integer settings with defaults.
 */
package download.core;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadStore {
    boolean contains(FileDownloadModel record);

    int getInt(String key, int defaultValue);
}
