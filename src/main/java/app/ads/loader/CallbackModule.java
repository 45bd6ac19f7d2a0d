/*
 * Builds the PageCallback, which records the pager screen's load state, title and message as plain
 * strings for later reads.
 */
package app.ads.loader;

/**
 * Provides the pager screen's view callback, which keeps what the screen shows and tells the
 * tracker which category is shown.
 */
public class CallbackModule {

    public ChannelConfig.ViewCallback provideViewCallback(TabTracker tracker) {
        return new PageCallback(tracker);
    }

    public static final class PageCallback implements ChannelConfig.ViewCallback {
        private final TabTracker tracker;
        /**
         * Empty until the first event; after that it is "loading", "done", "empty" or "error", set
         * by the most recent call.
         */
        private String state = "";
        private String title = "";
        private String message = "";

        PageCallback(TabTracker tracker) {
            this.tracker = tracker;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public void onStart() {
            state = "loading";
        }

        @Override
        public void onFinish() {
            state = "done";
        }

        @Override
        public void showTitle(String title) {
            this.title = title;
            // Only titles reach the tracker; messages and state changes stay in this callback.
            tracker.onCategoryShown(title);
        }

        @Override
        public void showMessage(String message) {
            this.message = message;
        }

        /**
         * A retry goes back to "loading" without clearing the last title or message.
         */
        @Override
        public void onRetry() {
            state = "loading";
        }

        @Override
        public void onEmpty() {
            state = "empty";
        }

        @Override
        public void onSuccess(Object result) {
            state = "done";
        }

        @Override
        public void onError(Object message) {
            state = "error";
            // String.valueOf turns a null message into "null" instead of throwing.
            this.message = String.valueOf(message);
        }
    }
}
