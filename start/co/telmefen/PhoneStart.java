/*
 * Follows the chain of startActivity calls from the launcher under Robolectric, using native
 * graphics on a 360 by 640 dp xhdpi screen, until it reaches a screen that starts nothing else. It
 * then pumps the main looper for a while before it reads that screen's view tree, draws it and
 * writes it out.
 */
package co.telmefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the manifest's launcher activity, then each activity that the
 * last one started, until one starts none; prints that screen's texts and saves target/screen.png.
 * Run: bash stubs/content-host/serve.sh mvn -q test -Dtest=PhoneStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, resume and makes the window visible, so a screen that
            // starts another one during these steps has already queued its intent.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("started " + screen.getSimpleName());
            // This is null when the screen started nothing, which ends the loop with activity
            // holding the last screen.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Fifty rounds of 100 ms give about 5 seconds of real time for work on other threads to
        // post back. Each idle runs whatever the main looper holds by then.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // At xhdpi each dp is 2 pixels, so a decor view 360 dp wide gives a bitmap 720 pixels
        // wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Walks the tree depth first in child order. A view that is INVISIBLE or GONE is skipped
     * together with all its children.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
