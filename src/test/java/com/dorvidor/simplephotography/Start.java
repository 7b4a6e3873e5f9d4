package com.dorvidor.simplephotography;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvidor.knowyourcamera.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric, gives the panel
 * its surface, waits for the first frame, writes the screen to target/screen.png, prints its path
 * and destroys the surface. Run alone with -Dtest=Start; the tests launch the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Launches the launcher activity and gives its panel a surface: screen width × half its height. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> app = Robolectric.buildActivity(launcher, intent).setup();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        panel(app.get()).create(dm.widthPixels, dm.heightPixels / 2);
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    static SurfaceView panelView(Activity activity) {
        return (SurfaceView) ((ViewGroup) activity.findViewById(R.id.field)).getChildAt(0);
    }

    static HostSurface.Holder panel(Activity activity) {
        return HostSurface.of(panelView(activity));
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        HostSurface.Holder panel = panel(activity);
        panel.await(frame -> true);
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        window.draw(canvas);
        int[] at = new int[2];
        panelView(activity).getLocationInWindow(at);
        canvas.drawBitmap(panel.bitmap(), at[0], at[1], null);
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        panel.destroy();
    }
}
