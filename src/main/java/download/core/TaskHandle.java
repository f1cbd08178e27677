package download.core;

/**
 * What every download handle is, before DownloadTask adds its status, ids and byte counts. No
 * caller uses a handle through this type alone, so it declares nothing itself.
 */
public interface TaskHandle {
}
