/*
 * Resolves a launch intent against the app's own manifest, starts the resolved activity with that
 * same intent and lets its looper run for a while. It then draws the window's decor view into a
 * bitmap and saves that bitmap as a PNG. Native graphics and a fixed 360x640 dp xhdpi screen give
 * the drawing real pixels at a known size.
 */
package com.obviza.fastplayback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would: the manifest's launcher activity, or, with -Durl=..., the
 * activity that takes a shared text, and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String url = System.getProperty("url");
        // An empty url counts as unset, so passing -Durl= with no value still opens the launcher
        // screen.
        Intent intent = url == null || url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        // Limiting resolution to the app's own package keeps the intent from matching other
        // packages' activities.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // buildActivity needs the Activity class, so the resolved class name is loaded and
        // narrowed to Activity.
        Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(activity, intent).setup()) {
            // 50 rounds of idling, each followed by a 20 ms sleep, add up to about a second. This
            // gives background work time to post its results before the screen is captured.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = c.get().getWindow().getDecorView();
            // Sized from the laid-out decor view; ARGB_8888 keeps full colour and alpha.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File f = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // PNG is lossless, so the quality of 100 is ignored.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + f.getAbsolutePath());
        }
    }
}
