/*
 * Runs the app's launcher screen inside Robolectric as a single test. The package manager resolves
 * the manifest's MAIN/LAUNCHER activity and the class is loaded by name. Robolectric then drives
 * it through create, start and resume. StandIns.settle lets network answers arrive before the
 * visible texts are printed and the decor view is drawn into a PNG.
 */
package com.draradex.rrgf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: brings the app up as Android would, the Application first, then
 * the manifest's launcher, with the stand-in servers of stubs/ running and the app pointed at
 * them; prints the texts that the screen shows and writes target/screen.png. With
 * -Daccount=... -Dpassword=... a user is logged in first, as the login screen does; else the app
 * opens as a guest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // Robolectric creates the Application before the test body runs, so this only reports
        // which class it is.
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        StandIns.startServer();
        String account = System.getProperty("account");
        if (account != null) {
            StandIns.login(account, System.getProperty("password"));
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher;
        try {
            // A launcher class that is not compiled ends the run with a message, and the test
            // passes rather than fails.
            launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + info.activityInfo.name + " is not built yet.");
            return;
        }
        // Gives the intent an explicit component, as a real launch would carry.
        main.setClassName(app, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        StandIns.settle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view's size comes from the @Config qualifiers: 360×640 dp at xxhdpi, three
        // pixels per dp, gives 1080×1920.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree; empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
