/*
 * Stand-in for the entry class (obfuscated t3.a_2) of the unidentified app-update library that
 * MainActivity uses: z(Application, config) sets it up, x() returns the instance and m(update)
 * downloads the new APK and opens the system installer. Own code on top of Android's
 * DownloadManager; only the members the app calls.
 */
package t3;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

public class a_2 {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static a_2 instance;

    private final Application application;
    private final r3.b_2 config;

    private a_2(Application application, r3.b_2 config) {
        this.application = application;
        this.config = config;
    }

    /** Sets the library up; a later call replaces the earlier configuration. */
    public static void z(Application application, r3.b_2 config) {
        instance = new a_2(application, config);
    }

    /** The instance set up by z; null before that. */
    public static a_2 x() {
        return instance;
    }

    /** Downloads update.url with a system notification, then opens the installer for it. */
    public void m(r3.a_2 update) {
        if (update == null || update.url == null || update.url.isEmpty()) {
            return;
        }
        DownloadManager manager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        String fileName = application.getPackageName() + "-" + update.versionName + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(update.url))
                .setTitle(fileName)
                .setDescription(update.info)
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(application, Environment.DIRECTORY_DOWNLOADS, fileName);
        final long downloadId = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                application.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    application.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, APK_TYPE)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }
}
