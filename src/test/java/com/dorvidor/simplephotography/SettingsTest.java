/*
 * Drives the settings rows through LaunchedApp's helpers and checks the displayed values. It
 * covers which rows each tab shows, how moving the focused object pushes the front and back
 * objects, the steps of each bar, the metric/imperial toggle and the glossary dialog. Each test
 * starts from a fresh launch with focus at 4.0 m, between 3.98 m and 4.02 m.
 */
package com.dorvidor.simplephotography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.dorvidor.knowyourcamera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends LaunchedApp {

    private void assertShown(boolean shown, String... labels) {
        for (String label : labels) {
            // The label is the failure message. Hidden rows must be GONE, not INVISIBLE.
            assertEquals(label, shown ? View.VISIBLE : View.GONE, row(label).getVisibility());
        }
    }

    @Test
    public void tabsShowTheirOwnRowsOnly() {
        // Tab texts carry a trailing space, and tap matches the whole text exactly.
        tap("Hardware ").performClick();
        assertShown(true, "Sensor", "Actual lens f");
        // below() reaches the row under a label, such as the sensor's value row, which must show
        // and hide with its tab.
        assertEquals(View.VISIBLE, below("Sensor").getVisibility());
        assertEquals(View.VISIBLE, below("Actual lens f").getVisibility());
        assertShown(false, "Focused Object", "Front Object", "Back Object", "Lighting", "Aperture", "Shutter speed", "ISO");
        assertEquals(View.GONE, below("ISO").getVisibility());

        tap("Exposure").performClick();
        assertShown(true, "Aperture", "Shutter speed", "ISO");
        assertEquals(View.VISIBLE, below("ISO").getVisibility());
        assertShown(false, "Focused Object", "Front Object", "Back Object", "Lighting", "Sensor", "Actual lens f");
        assertEquals(View.GONE, below("Sensor").getVisibility());
        assertEquals(View.GONE, below("Actual lens f").getVisibility());

        tap("Scene ").performClick();
        assertShown(true, "Focused Object", "Front Object", "Back Object", "Lighting");
        assertShown(false, "Aperture", "Shutter speed", "ISO", "Sensor", "Actual lens f");
        assertEquals(View.GONE, below("Actual lens f").getVisibility());
        assertEquals(View.GONE, below("ISO").getVisibility());
    }

    @Test
    public void focusPullsTheFrontObjectInFrontOfIt() {
        assertEquals(" 1.0m", move("Focused Object", 3));
        // A focus of 1.0 m lies in front of the front object at 3.98 m, so that object moves to
        // 0.95 m while the back object stays at 4.02 m.
        assertEquals(" 0.95m", value("Front Object"));
        assertEquals(" 4.02m", value("Back Object"));
    }

    @Test
    public void focusPastTheBackObjectResetsItJustBehind() {
        assertEquals(" 10.0m", move("Focused Object", 15));
        // A focus of 10.0 m passes the back object, which is reset to 10.02 m; the front object
        // keeps 3.98 m.
        assertEquals(" 10.02m", value("Back Object"));
        assertEquals(" 3.98m", value("Front Object"));
    }

    @Test
    public void focusAtInfinityLeavesTheBackObjectOnlyAtInfinity() {
        assertEquals(" Infinity", move("Focused Object", 20));
        assertEquals(" Infinity", value("Back Object"));
        // A max of 0 leaves the back bar no position but Infinity. From 50.0 m, the back object
        // sits at 50.01 m.
        assertEquals(0, bar("Back Object").getMax());
        assertEquals(" 50.0m", move("Focused Object", 19));
        assertEquals(" 50.01m", value("Back Object"));
    }

    @Test
    public void frontObjectStepsQuadraticallyInFrontOfTheFocus() {
        // Steps count from the focus at 4.0 m: step 27 is 0.01 m in front, step 25 is 0.05 m in
        // front, and step 1 is at 0.35 m.
        assertEquals(28, bar("Front Object").getMax());
        assertEquals(" 3.99m", move("Front Object", 27));
        assertEquals(" 3.95m", move("Front Object", 25));
        assertEquals(" 0.35m", move("Front Object", 1));
    }

    @Test
    public void backObjectStepsBehindTheFocus() {
        assertEquals(" 5.0m", move("Back Object", 8));
        assertEquals(" 54.0m", move("Back Object", 24));
        assertEquals(" Infinity", move("Back Object", 25));
    }

    @Test
    public void lightingHasFourBands() {
        String[] bands = {" V.Dark", " Dark", " Bright", "V.Bright"};
        for (int step = 0; step <= 27; step++) {
            // Integer division puts steps 0–6, 7–13, 14–20 and 21–27 in the four bands; for
            // example, 20 / 7 = 2 gives Bright. The band texts are matched exactly, leading spaces
            // included.
            assertEquals("step " + step, bands[step / 7], move("Lighting", step));
        }
    }

    @Test
    public void hardwareSetsSensorAndFocalLength() {
        // The sensor text lives in the row below Sensor, so the bar is set directly and the text
        // is read through sensor().
        bar("Sensor").setProgress(0);
        assertEquals("1/10\", 1.28mmX0.96mm, CoC:0.001", sensor());
        bar("Sensor").setProgress(30);
        assertEquals("Phase One P 65+, 53.9mmX40.4mm, CoC:0.046", sensor());
        assertEquals("4mm", move("Actual lens f", 0));
        assertEquals("300mm", move("Actual lens f", 296));
    }

    @Test
    public void exposureSetsApertureShutterAndIso() {
        assertEquals(" f/1.4", move("Aperture", 0));
        assertEquals(" f/32.0", move("Aperture", 9));
        assertEquals(" 1/4000", move("Shutter speed", 0));
        assertEquals(" 1", move("Shutter speed", 12));
        assertEquals(" 6400", move("ISO", 6));
    }

    @Test
    public void metricImperialTurnsTheDistancesIntoFeetAndBack() {
        move("Focused Object", 3);
        tap("Metric/Imperial").performClick();
        // 1.0 m × 3.28084 gives 3.28ft, 0.95 m gives 3.12ft and 4.02 m gives 13.19ft. Switching
        // back must restore the metric texts unchanged.
        assertEquals(" 3.28ft", value("Focused Object"));
        assertEquals(" 3.12ft", value("Front Object"));
        assertEquals(" 13.19ft", value("Back Object"));
        tap("Metric/Imperial").performClick();
        assertEquals(" 1.0m", value("Focused Object"));
        assertEquals(" 0.95m", value("Front Object"));
        assertEquals(" 4.02m", value("Back Object"));
    }

    @Test
    public void feetShowOneDecimalFrom100FtAndInfinityStays() {
        tap("Metric/Imperial").performClick();
        // 50.0 m is 164.04 ft, shown as 164.0ft with one decimal because it is past 100 ft.
        assertEquals(" 164.0ft", move("Focused Object", 19));
        assertEquals(" 164.1ft", value("Back Object"));
        assertEquals(" Infinity", move("Focused Object", 20));
        assertEquals(" Infinity", value("Back Object"));
    }

    @Test
    public void glossaryOpensAndBackClosesIt() {
        tap("Glossary").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Glossary", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.glossary), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button dismisses it through a message on the main looper, so the looper is
        // idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
