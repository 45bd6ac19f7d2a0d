/*
 * Static helpers shared by the app's Robolectric tests. Loading the class installs, through
 * EventReporter, an EventTracker that appends every event to EVENTS, so a test has to touch this
 * class before the events it checks are sent. open and openController ask SceneRouter to start its
 * container with a route, and startNext then builds the activity from the intent that the
 * application recorded as started.
 */
package app.magic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.sdk.core.boot.EventReporter;
import app.sdk.core.track.EventTracker;
import app.wifi.router.core.SceneRouter;

/** Opens routes the way the app does, waits on the main looper, and keeps the events reported. */
public final class MagicTestSupport {

    /**
     * A synchronized list that this class never clears, so it grows across all tests in one run.
     */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    static {
        EventReporter.install(new EventTracker() {
            @Override
            public void logEvent(String event, java.util.Map<String, String> params) {
                // An event with params is stored as its name followed by the map's text, for
                // example name{value=home}.
                EVENTS.add(event + params);
            }

            @Override
            public void logEvent(String event) {
                EVENTS.add(event);
            }
        });
    }

    private MagicTestSupport() {
    }

    /** Opens a fragment route inside the container, as the app does, and gives the container. */
    public static <T extends Activity> T open(String route, Class<T> container) {
        return openController(route, container).get();
    }

    public static <T extends Activity> ActivityController<T> openController(String route, Class<T> container) {
        Application app = RuntimeEnvironment.getApplication();
        // The router is expected to start an activity here, and startNext picks up the intent it
        // recorded.
        SceneRouter.openInContainer(app, SceneRouter.CONTAINER, route);
        return startNext(container);
    }

    /** Builds the screen that the app started last, as the system would. */
    public static <T extends Activity> ActivityController<T> startNext(Class<T> container) {
        // getNextStartedActivity removes the intent it returns, so each start is built once; a
        // later call sees the next start, or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(container, next).setup();
        // Runs the work posted during setup before the controller is returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The fragment path of the next screen the app started, or null when none was. */
    public static String nextFragmentPath() {
        // This also removes the recorded intent, so startNext cannot be called for the same start
        // afterwards.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(SceneRouter.KEY_FRAGMENT_PATH);
    }

    /**
     * Checks first, then polls every 20 ms with main-looper work in between, and fails after ten
     * seconds of wall time. A condition that is already true returns at once.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being passed on as a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the views under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Pre-order: a view's own text comes before its children's, and empty texts are left out.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
