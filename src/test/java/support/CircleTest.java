/*
 * Base for the community tests. Before each test it writes designChannel "mg" into the app's
 * package meta-data held by Robolectric's package manager. It also gives helpers that follow the
 * intent an activity started to the next screen, tap a view found by its text or content
 * description, and copy one of the app's mipmap PNGs into a temp file for upload tests.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Tests of the community (门窗圈): the app runs on the debug channel, with the manifest's
 * designChannel "mg" that a build with -Ddesign.channel=mg writes, so the main screen has the
 * community's tabs.
 */
public abstract class CircleTest extends AppTest {
    @Before
    public void debugChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // This edits the shadow package manager's own mutable PackageInfo, so later reads of the
        // app's meta-data through the PackageManager see the value.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A manifest with no meta-data leaves the bundle null, so one is made for putString to
        // write into.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("designChannel", "mg");
    }

    /** The screen the activity started, launched. */
    protected static <T extends Activity> T started(Activity from, Class<T> screen) {
        // nextStarted gives the intent the activity started. The first assert names the screen
        // when nothing was started. The second compares class names, so a different screen fails
        // before anything is launched.
        Intent next = nextStarted(from);
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = launch(screen, next);
        idle(500);
        return opened;
    }

    /** Taps what shows this text (or carries it as its description). */
    protected static void tap(View root, String text) {
        // Shown text is searched first. Content descriptions are searched only when no text
        // matches, and then the first described view is used.
        View view = findText(root, text);
        if (view == null) {
            ArrayList<View> described = new ArrayList<>();
            root.findViewsWithText(described, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            view = described.isEmpty() ? null : described.get(0);
        }
        assertNotNull(text + " not on the screen", view);
        // The climb goes up to the nearest clickable ancestor, because the text often sits in a
        // plain TextView inside a clickable row. With no clickable ancestor it runs past the top
        // of the hierarchy and fails with an exception instead of clicking.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A picture file with the bytes of one of the app's PNGs (res/mipmap). */
    protected static File picture(String name, String mipmap) throws IOException {
        // createTempFile makes a new empty file and needs a prefix of at least three characters,
        // or it throws IllegalArgumentException. Because that file already exists, the copy needs
        // REPLACE_EXISTING.
        File file = File.createTempFile(name, ".png");
        // The path is relative to the working directory, so the tests must run from the module
        // folder that holds src/main/res.
        Files.copy(Paths.get("src/main/res/mipmap/" + mipmap), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
