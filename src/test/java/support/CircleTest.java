package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests of the community (门窗圈): the app runs on the debug channel, with the manifest's
 * designChannel "mg" that a build with -Ddesign.channel=mg writes, so the main screen has the
 * community's tabs.
 */
public abstract class CircleTest extends AppTest {
    @Before
    public void debugChannel() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("designChannel", "mg");
    }
}
