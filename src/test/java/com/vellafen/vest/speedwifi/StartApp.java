/*
 * Runs the app as a one-off launch rather than a check. start() supplies the servers the screens
 * load from. show() opens the requested screen, lets it load, prints its texts and saves a picture
 * of it. Servers are created only for properties left unset, and only those are stopped and
 * cleared afterwards.
 */
package com.vellafen.vest.speedwifi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.content.server.ContentServer;
import app.wifi.router.core.SceneRouter;
import com.almanac.core.data.CalendarApi;
import com.almanac.server.CalendarDataServer;
import com.mc.cpyr.magic.data.ContentApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric, its host. Without -Droute it launches
 * the launcher Activity; with -Droute=PATH it opens that route the way the app does (a fragment
 * route inside the container). It prints the texts on the screen and writes a PNG of it to
 * -Dshot (default target/screen.png). Unless their properties are given, it starts the content and
 * calendar stand-in servers (stubs/) and stops them at the end; the screen's loads get a few seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer content = null;
        CalendarDataServer calendar = null;
        // An address given on the command line is left alone; content and calendar then stay null,
        // so the finally block skips them.
        if (System.getProperty(ContentApi.SERVER) == null) {
            content = new ContentServer();
            System.setProperty(ContentApi.SERVER, content.url());
        }
        if (System.getProperty(CalendarApi.SERVER) == null) {
            calendar = new CalendarDataServer();
            System.setProperty(CalendarApi.SERVER, calendar.start());
        }
        // finally stops the started servers and clears their properties even when show() throws.
        try {
            show();
        } finally {
            if (content != null) {
                content.stop();
                System.clearProperty(ContentApi.SERVER);
            }
            if (calendar != null) {
                calendar.stop();
                System.clearProperty(CalendarApi.SERVER);
            }
        }
    }

    private void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty default means no route, which takes the launcher path.
        String route = System.getProperty("route", "");
        Activity activity;
        if (route.isEmpty()) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            // A fragment route only yields the fragment, so it is reopened inside the container;
            // activity routes have already started their Activity.
            Object page = SceneRouter.navigate(app, route);
            if (page instanceof androidx.fragment.app.Fragment) {
                SceneRouter.openInContainer(app, SceneRouter.CONTAINER, route);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Null when the route is undeclared or started nothing; the run then ends after saying
            // so.
            if (next == null) {
                System.out.println("route " + route + ": no screen opened");
                return;
            }
            // The class named by the intent is loaded so that any Activity type can be built with
            // that intent.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // Idles the main looper every 50 ms for 3 s of wall time, so network loads can finish and
        // post their results.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        printTexts(root, "  ");
        // Measured and laid out at exactly 1080 by 2160 px to match the bitmap, so the drawing
        // fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        // Real pixels come from the native graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and FileOutputStream fails if
        // its folder does not exist.
        File out = new File(System.getProperty("shot", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("png: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints the non-empty texts of visible views; an invisible or gone
     * group is skipped with all its children, and indent is passed on unchanged, so the output is
     * flat.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

}
