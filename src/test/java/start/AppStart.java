/*
 * Starts StandInServer, points the app's server URLs at it unless system properties override them,
 * and then builds and resumes the launcher activity with native graphics. The main looper is idled
 * in real time so that requests and delayed work settle. Then save draws the window, plus any
 * dialog that is showing, into a PNG. The server is stopped in finally even when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import app.config.ServerUrls;
import server.StandInServer;

/**
 * The program's start, as the README runs it: the stand-in server, then the manifest's launcher
 * activity under Robolectric (this app's host here). After the screen settles it saves a PNG of
 * what a user would see (start.screenshot, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // A start.port of 0 lets the server take any free port.
        StandInServer server = StandInServer.start(Integer.getInteger("start.port", 0));
        try {
            ServerUrls.baseUrl = System.getProperty("design.server", server.baseUrl());
            ServerUrls.shopUrl = System.getProperty("shop.server", server.baseUrl());
            // Read from the package manager, so whichever activity the manifest marks as launcher
            // is started, with its launch intent.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // A wall-clock deadline, 3000 ms by default. Each pass runs the due main-thread tasks
            // and then sleeps 20 ms, so other threads can post their results.
            long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000L);
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            save(activity, System.getProperty("start.screenshot", "target/start.png"));
        } finally {
            server.stop();
        }
    }

    /** Draws the activity's window and, over it, a dialog it shows. */
    private static void save(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a size of zero, so a window that was never laid out still yields a
        // 1×1 image.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            // Dims the window with black at alpha 0x99 before the dialog is drawn over it.
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.save();
            // Centres the dialog. For example, a 1080×1920 window and a 900×600 dialog translate
            // by (90, 660).
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + path);
    }
}
