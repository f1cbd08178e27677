package download.core;

import android.content.Context;

import download.model.TaskOptions;

public interface DownloadService {
    boolean startTask(String url, String path, boolean isDirectory, int progressCount, int progressInterval,
                      int retryCount, boolean force, TaskOptions options, boolean wifiOnly);

    /**
     * Status comes back as a byte, the same type that DownloadTask.getStatus returns.
     */
    byte getStatusOf(int id);

    void setForeground(boolean enabled);

    void bindService(Context context);

    boolean isConnected();

    boolean isIdle();

    boolean isTaskRunning(int id);
}
