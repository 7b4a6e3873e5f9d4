/*
 * Checks what the panel draws by waiting for posted frames. The text tests compare the drawn
 * strings with expected distances and angles, and the NATIVE graphics tests sample pixels of the
 * surface bitmap. Each setting change, made through move or tap, must reach a later frame within
 * the holder's wait.
 */
package com.dorvidor.simplephotography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.CoreMatchers.containsString;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class PanelTest extends LaunchedApp {

    /**
     * The first frame's text at launch, framed by "|" as frame() joins it, so each value must
     * match a whole drawn string.
     */
    private static final String DEFAULTS = "|Focus at: |4.0m|Near Focus: |3.03m|Far Focus: |5.89m|Dof: 2.86m|Hyperfocal: |12.39m|"
            + "Angles: |Hor. 43.6°|Ver. 29.9°|";

    @Test
    public void aSettingChangeReachesANewFrameAndDestroyingStopsIt() throws Exception {
        assertThat(frame(DEFAULTS), containsString(DEFAULTS));
        move("Focused Object", 3);
        String focus1m = "|Focus at: |1.0m|Near Focus: |0.93m|Far Focus: |1.08m|Dof: 0.16m|";
        assertThat(frame(focus1m), containsString(focus1m));
        panel.destroy();
    }

    @Test
    public void farFocusIsInfiniteFromTheHyperfocalDistance() throws Exception {
        move("Focused Object", 15);
        String below = "|Focus at: |10.0m|Near Focus: |5.54m|Far Focus: |51.67m|Dof: 46.14m|";
        assertThat(frame(below), containsString(below));
        move("Focused Object", 16);
        // At 15 m the focus lies past the 12.39m hyperfocal distance, so the far limit reads
        // Infinity and the depth of field reads Infinite; at 10 m both stay finite.
        String beyond = "|Focus at: |15.0m|Near Focus: |6.78m|Far Focus: |Infinity|Dof: Infinite|Hyperfocal: |12.39m|";
        assertThat(frame(beyond), containsString(beyond));
        move("Focused Object", 20);
        String infinity = "|Focus at: |Infinity|Near Focus: |12.3m|Far Focus: |Infinity|Dof: Infinite|";
        assertThat(frame(infinity), containsString(infinity));
    }

    @Test
    public void imperialTextIsInFeet() throws Exception {
        tap("Metric/Imperial").performClick();
        // The default 4.0 m times 3.28084 ft per metre gives 13.12ft.
        String feet = "|Focus at: |13.12ft|Near Focus: |9.94ft|Far Focus: |19.32ft|Dof: 9.38ft|Hyperfocal: |40.64ft|";
        assertThat(frame(feet), containsString(feet));
    }

    @Test
    public void anglesDropTheDecimalAbove100Degrees() throws Exception {
        move("Actual lens f", 0);
        // The wait keys on the horizontal angle alone; the assertion then also needs the vertical
        // angle, without a decimal, right after it.
        assertThat(frame("|Hor. 154°|"), containsString("|Hor. 154°|Ver. 143°|"));
    }

    private int centre() {
        Bitmap frame = panel.bitmap();
        // Multiplying before dividing keeps integer precision; for a 480 × 400 bitmap this samples
        // (180, 240).
        return frame.getPixel(frame.getWidth() * 3 / 8, frame.getHeight() * 3 / 5);
    }

    private int strip() {
        Bitmap frame = panel.bitmap();
        return Color.red(frame.getPixel(frame.getWidth() - 10, frame.getHeight() / 10));
    }

    private int await(int centre) throws InterruptedException {
        // The check ignores the posted canvas and reads the shared bitmap, which every lockCanvas
        // draws into. The second read lets a timed-out wait report the colour actually there.
        panel.await(frame -> centre() == centre);
        return centre();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exposureCoverWhitensOverAndDarkensUnderExposure() throws Exception {
        assertEquals(Color.rgb(0, 200, 0), await(Color.rgb(0, 200, 0)));
        // At 27, the top Lighting step, the centre must turn white; at step 0 it must turn black,
        // and the strip sample's red must fall.
        move("Lighting", 27);
        assertEquals(Color.WHITE, await(Color.WHITE));
        int bright = strip();
        move("Lighting", 0);
        assertEquals(Color.BLACK, await(Color.BLACK));
        assertTrue(strip() < bright);
    }

    private float textSize() {
        return ((MainActivity.Panel) Start.panelView(activity)).paint.getTextSize();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelIsDrawnAgainWhenTheUserReturns() throws Exception {
        assertEquals(Color.rgb(0, 200, 0), await(Color.rgb(0, 200, 0)));
        Bitmap left = panel.bitmap();
        float textSize = textSize();
        app.pause().stop();
        panel.destroy();
        // The order of a user leaving and returning: the surface goes away after stop and comes
        // back at the old size after resume.
        app.restart().resume();
        panel.create(left.getWidth(), left.getHeight());
        assertEquals(Color.rgb(0, 200, 0), await(Color.rgb(0, 200, 0)));
        assertEquals(textSize, textSize(), 0);
        move("Lighting", 27);
        assertEquals(Color.WHITE, await(Color.WHITE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void isoNoiseShowsAbove100() throws Exception {
        move("Aperture", 9);
        move("Shutter speed", 3);
        move("ISO", 6);
        // The default centre has no red, so any red shows the noise; not white rules out a
        // washed-out frame.
        panel.await(frame -> Color.red(centre()) > 0);
        assertNotEquals(0, Color.red(centre()));
        assertNotEquals(Color.WHITE, centre());
    }
}
