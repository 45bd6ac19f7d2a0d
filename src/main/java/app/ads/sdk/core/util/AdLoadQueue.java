/*
 * Keeps items in insertion order behind each instance's own lock, so threads can add and poll
 * concurrently.
 */
package app.ads.sdk.core.util;

import java.util.LinkedList;

/**
 * First in, first out.
 */
public final class AdLoadQueue<T> {
    private final LinkedList<T> items = new LinkedList<>();

    public synchronized void add(T item) {
        items.add(item);
    }

    public synchronized T poll() {
        // Gives null when the queue is empty.
        return items.poll();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void remove(T item) {
        // Duplicates are allowed, and this drops only the first equal item.
        items.remove(item);
    }
}
