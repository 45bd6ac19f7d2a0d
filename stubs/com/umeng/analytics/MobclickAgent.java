/*
 * Stand-in for Umeng's analytics agent (com.umeng.umsdk:common), which is not served. It keeps each
 * event it is sent, with a copy of its attributes, in the order sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    /**
     * Events stay here forever, while Umeng's agent batches them and uploads them to its servers.
     */
    public static final List<Event> sent = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        sent.add(new Event(eventId, Collections.emptyMap()));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        sent.add(new Event(eventId, new HashMap<>(attributes)));
    }
}
