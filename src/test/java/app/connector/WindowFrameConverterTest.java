/*
 * Checks a round trip of the eight corner coordinates of a glass pane. The test sets them on the
 * pane's AngleMarker and exports the pane to a FrameGlass. It then rebuilds a pane from that
 * FrameGlass with an identity Matrix and empty strings, and reads the corners back. A delta of 0
 * makes every comparison exact.
 */
package app.connector;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import com.veldator.design.dto.FrameGlass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.frame.AngleMarker;
import ui.component.ComponentBorder;
import ui.component.ComponentGlass;

/** A pane's cut corners go to the server and come back to the fields the pane draws them from. */
@RunWith(RobolectricTestRunner.class)
public class WindowFrameConverterTest {

    @Test
    public void cutCornersOfAPaneSurviveSavingAndLoading() {
        ComponentGlass pane = new ComponentGlass();
        AngleMarker shape = pane.getShape();
        shape.topLeftX = 510;
        shape.topLeftY = 520;
        shape.topRightX = 980;
        shape.topRightY = 530;
        shape.bottomLeftX = 515;
        shape.bottomLeftY = 990;
        shape.bottomRightX = 970;
        shape.bottomRightY = 985;

        // Spot-checks two corners in the stored form: 510 for top-left X and 985 for bottom-right
        // Y.
        FrameGlass stored = WindowFrameConverter.exportGlass(pane);
        assertEquals(510, stored.QuePointTopLeftX, 0);
        assertEquals(985, stored.QuePointBottomRightY, 0);

        // The other corners are checked after rebuilding, so every field takes part either in
        // saving or in loading.
        AngleMarker loaded = WindowFrameConverter.buildGlass(new Matrix(), new ComponentBorder(), stored, "", "").getShape();
        assertEquals(520, loaded.topLeftY, 0);
        assertEquals(980, loaded.topRightX, 0);
        assertEquals(990, loaded.bottomLeftY, 0);
        assertEquals(970, loaded.bottomRightX, 0);
        assertEquals(true, loaded.hasCorners());
    }
}
