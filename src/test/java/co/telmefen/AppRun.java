package co.telmefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import co.telmefen.activity.MainActivity;
import co.telmefen.activity.SelectionActivity;
import co.telmefen.activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app from its launcher as a user would; background tasks run at once so that a test
 * sees what they store.
 */
public abstract class AppRun {

    public Context app;

    @Before
    public void runTasksAtOnce() {
        app = RuntimeEnvironment.getApplication();
        // Every AsyncTask runs on the calling thread, so a fetch has finished when execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // Runs what the main thread has queued, the next frames' layout included.
    public static void idle() {
        // Posts delayed up to 100 ms run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent next() {
        // Each call removes the intent it returns, so every started screen is read once. It
        // returns null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // Opens the screen that the app started last, which must be the given one.
    public <T extends Activity> T follow(Class<T> screen) {
        Intent intent = next();
        // A null intent, or one with no component, fails here instead of at the class check.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    // The first run: the launcher, the language screen, then its welcome button to home.
    public MainActivity home() {
        launch(SplashActivity.class, null);
        SelectionActivity selection = follow(SelectionActivity.class);
        selection.welcomeButton.performClick();
        return follow(MainActivity.class);
    }

    /**
     * Tests read the same named files the app writes.
     */
    public SharedPreferences prefs(String file) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
