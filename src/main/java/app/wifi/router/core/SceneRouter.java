/*
 * Wraps ARouter: navigate builds a postcard for a path and opens it, optionally letting the caller
 * add extras first, while fragment routes are opened by passing their path as an extra to a
 * container Activity route.
 */
package app.wifi.router.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Opens routes: Activities directly, fragment routes inside the container Activity. */
public final class SceneRouter {

    public static final String CONTAINER = "/open/activity/container_title";

    /**
     * The extra key under which the container Activity receives the fragment path.
     */
    public static final String KEY_FRAGMENT_PATH = "fragment_path";

    /** The app's settings page, a fragment route. */
    public static final String SETTINGS = "/open/fragment/settings";

    private SceneRouter() {
    }

    public static Object navigate(Context context, String path) {
        // Returns whatever ARouter's navigation returns for the route.
        return ARouter.getInstance().build(path).navigation(context);
    }

    public static Object navigate(Context context, String path, Function1<Postcard, Unit> args) {
        Postcard postcard = ARouter.getInstance().build(path);
        // A null args opens the route with no extras.
        if (args != null) {
            args.invoke(postcard);
        }
        return postcard.navigation(context);
    }

    /** Opens the fragment of fragmentPath inside the container Activity of containerPath. */
    public static void openInContainer(Context context, String containerPath, String fragmentPath) {
        ARouter.getInstance().build(containerPath).withString(KEY_FRAGMENT_PATH, fragmentPath).navigation(context);
    }

    /** Opens the settings page inside the container Activity. */
    public static void openSettings(Context context) {
        // Opens the container route with SETTINGS under KEY_FRAGMENT_PATH.
        openInContainer(context, CONTAINER, SETTINGS);
    }
}
