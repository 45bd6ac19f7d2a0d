/*
 * Asks for a set of runtime permissions through the activity's ActivityResultRegistry and reports
 * one Boolean for granted or not. Each request registers a new launcher under its own key,
 * launches it straight away, and unregisters it in its own result callback, so no launcher
 * outlives its single result.
 */
package com.kit.android.permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for runtime permissions on behalf of a fragment, at any point of its life, and tells the
 * callback on the main thread whether all of them were granted. Callers reach it directly or
 * through INSTANCE or Companion.
 */
public final class PermissionRequester {

    public static final PermissionRequester INSTANCE = new PermissionRequester();

    /**
     * Another name for INSTANCE; request itself is static, so neither is needed to call it.
     */
    public static final PermissionRequester Companion = INSTANCE;

    /**
     * Supplies the numeric suffix of each registry key, such as #0, #1 and #2, so two requests
     * never share a key.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionRequester() {
    }

    @SuppressWarnings("unchecked")
    public static void request(Fragment fragment, String[] permissions, Function1<? super Boolean, Unit> callback) {
        // A one-element array lets the result lambda reach the launcher it is being registered
        // with.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry directly, instead of through registerForActivityResult, is
        // what allows this to run after the fragment has been created.
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                "permission_request#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // Unregistering first means each launcher serves exactly one result.
                    launcher[0].unregister();
                    // For example, asking for CAMERA and RECORD_AUDIO gives false when the result
                    // lacks RECORD_AUDIO, when any value is false, or when the map is empty
                    // because the request was dismissed; it gives true only when both are present
                    // and true.
                    boolean granted = result.keySet().containsAll(Arrays.asList(permissions))
                            && !result.containsValue(false);
                    callback.invoke(granted);
                });
        launcher[0].launch(permissions);
    }
}
