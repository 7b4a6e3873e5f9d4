package com.dorvidor.simplephotography;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvidor.knowyourcamera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

/** Launches the app as the start does, finds its rows by label, and destroys the panel's surface after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {

    ActivityController<? extends Activity> app;
    Activity activity;
    ViewGroup field;
    HostSurface.Holder panel;

    @Before
    public void launch() throws Exception {
        app = Start.launch();
        activity = app.get();
        field = activity.findViewById(R.id.field);
        panel = Start.panel(activity);
    }

    @After
    public void destroySurface() {
        panel.destroy();
    }

    /** The view the user sees with this text: a label, a tab or a link. */
    TextView tap(String text) {
        TextView found = find(field, text);
        if (found == null) {
            throw new AssertionError("no " + text);
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    LinearLayout row(String label) {
        return (LinearLayout) tap(label).getParent();
    }

    /** The settings row right below the labelled one (the sensor's value row, the spacers). */
    View below(String label) {
        return field.getChildAt(field.indexOfChild(row(label)) + 1);
    }

    String sensor() {
        return ((TextView) ((ViewGroup) below("Sensor")).getChildAt(0)).getText().toString();
    }

    SeekBar bar(String label) {
        return (SeekBar) row(label).getChildAt(1);
    }

    String value(String label) {
        return ((TextView) row(label).getChildAt(2)).getText().toString();
    }

    String move(String label, int progress) {
        bar(label).setProgress(progress);
        return value(label);
    }

    /** The panel's text, "|"-joined, of the first frame that shows every part (LEGACY graphics). */
    String frame(String... parts) throws InterruptedException {
        return text(panel.await(canvas -> {
            String text = text(canvas);
            for (String part : parts) {
                if (!text.contains(part)) {
                    return false;
                }
            }
            return true;
        }));
    }

    private static String text(Canvas canvas) {
        ShadowCanvas drawn = Shadow.extract(canvas);
        StringBuilder text = new StringBuilder("|");
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            text.append(drawn.getDrawnTextEvent(i).text).append('|');
        }
        return text.toString();
    }
}
