/*
 * Stand-in for the string-hiding runtime's class-init hook (sdk.runtime), which readies hidden
 * strings when a class loads. Nothing here is hidden or decoded, so it has nothing to do.
 */
package sdk.runtime;

public final class StaticInitHook {

    private StaticInitHook() {
    }

    public static void onClassInit() {
    }
}
