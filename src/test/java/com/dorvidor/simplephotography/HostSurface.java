package com.dorvidor.simplephotography;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The window manager's part for the Panel, which Robolectric does not play: its own SurfaceView
 * holder never creates a surface and hands out no canvas. This holder hands the draw thread a
 * Canvas over a Bitmap, tells the registered callbacks that the surface was created, changed and
 * destroyed, and lets the caller wait for a posted frame. Named in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class HostSurface extends ShadowSurfaceView {

    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public static Holder of(SurfaceView view) {
        return ((HostSurface) Shadow.extract(view)).holder;
    }

    public static class Holder implements SurfaceHolder {
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        private Bitmap bitmap;
        private Canvas frame;

        /** Creates the surface, width × height, as the window manager does when the view is shown. */
        public void create(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (Callback callback : callbacks) {
                callback.surfaceCreated(this);
                callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
            }
        }

        public void destroy() {
            for (Callback callback : callbacks) {
                callback.surfaceDestroyed(this);
            }
        }

        /** Waits up to 10 s for a posted frame that passes the check; returns the last frame posted. */
        public synchronized Canvas await(Predicate<Canvas> check) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while ((frame == null || !check.test(frame)) && System.currentTimeMillis() < end) {
                wait(50);
            }
            return frame;
        }

        public Bitmap bitmap() {
            return bitmap;
        }

        @Override
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            frame = canvas;
            notifyAll();
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
