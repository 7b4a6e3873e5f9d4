/*
 * Checks the state right after launch: no title bar, the Scene tab checked, the other tabs and
 * links present, each default value, the banner row's ad and the tracker's log entries.
 */
package com.dorvidor.simplephotography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends LaunchedApp {

    @Test
    public void opensFullScreenWithTheDefaults() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // tap throws AssertionError when no view has the text, so a bare call checks that the view
        // exists.
        tap("Settings");
        assertTrue(((RadioButton) tap("Scene ")).isChecked());
        tap("Hardware ");
        tap("Exposure");
        assertEquals(" 4.0m", value("Focused Object"));
        assertEquals(" 3.98m", value("Front Object"));
        assertEquals(" 4.02m", value("Back Object"));
        assertEquals(" Bright", value("Lighting"));
        assertEquals("35mm Full-frame, 36.0mmX24.0mm, CoC:0.029", sensor());
        assertEquals("45mm", value("Actual lens f"));
        assertEquals(" f/5.7", value("Aperture"));
        assertEquals(" 1/250", value("Shutter speed"));
        assertEquals(" 100", value("ISO"));
        tap("Metric/Imperial");
        tap("Glossary");
    }

    @Test
    public void bannerRowHoldsTheLoadedAd() {
        ViewGroup banner = (ViewGroup) below("Glossary");
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // AdView.loadAd logs "loadAd" under the tag AdView, so this entry shows the activity asked
        // for an ad.
        assertEquals("loadAd", ShadowLog.getLogsForTag("AdView").get(0).msg);
    }

    @Test
    public void trackerIsToldOfStartAndStop() {
        assertEquals("activityStart MainActivity", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
        app.pause().stop();
        // Entries stay in log order: the start logged at launch comes first, and the stop after
        // pause and stop comes second.
        assertEquals("activityStop MainActivity", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
    }
}
