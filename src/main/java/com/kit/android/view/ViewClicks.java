/*
 * Installs throttled click listeners. Every overload ends in setOnClick(View, OnClickListener),
 * which wraps the listener in one that remembers when it last accepted a click; the
 * Kotlin-function overloads only adapt the block into an OnClickListener.
 */
package com.kit.android.view;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click listeners that ignore a second click on the same view within MIN_INTERVAL ms. */
public final class ViewClicks {

    public static final long MIN_INTERVAL = 500L;

    private ViewClicks() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Each wrapper has its own state, so the throttle applies per view; 0 means no click
            // has been accepted yet.
            private long last;

            @Override
            public void onClick(View v) {
                // uptimeMillis counts from boot and is not moved by changes to the wall clock.
                long now = SystemClock.uptimeMillis();
                // For example, clicks at 1000, 1300 and 1600 ms are passed, dropped and passed:
                // 1300 is 300 ms after the accepted 1000, and 1600 is 600 ms after it. A dropped
                // click does not update last.
                if (last != 0 && now - last < MIN_INTERVAL) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static void setOnClick(View view, Function1<? super View, Unit> block) {
        setOnClick(view, (View.OnClickListener) block::invoke);
    }

    public static void setClickListener(View view, Function1<? super View, Unit> block) {
        setOnClick(view, block);
    }

    public static void onClick(View view, Function1<? super View, Unit> block) {
        setOnClick(view, block);
    }
}
