/*
 * Contract for starting FileDownloader tasks with path, progress, retry, header and Wi-Fi options,
 * binding through a Context, and querying connection, idle and per-id status.
 */
package download.core;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface DownloadService {
    boolean startTask(String url, String path, boolean isDirectory, int progressCount, int progressInterval,
                      int retryCount, boolean force, FileDownloadHeader options, boolean wifiOnly);

    byte getStatusOf(int id);

    void setForeground(boolean enabled);

    void bindService(Context context);

    boolean isConnected();

    boolean isIdle();

    boolean isTaskRunning(int id);
}
