/*
 * Holds one shared SDK configuration, built once in a static initializer with its SDK type set and
 * reached through CONFIG, plus callback interfaces where ViewCallback adds view lifecycle hooks to
 * Observer's success and error calls.
 */
package app.ads.loader;

import sdk.config.model.SdkConfig;

public interface ChannelConfig {

    final class Holder {
        public static final Holder INSTANCE = new Holder();

        public static final SdkConfig defaultConfig;

        static {
            SdkConfig config = new SdkConfig();
            config.setSdkType("360");
            defaultConfig = config;
        }

        /**
         * Returns the same static instance on every call, so a change made through it is seen by
         * every caller.
         */
        public final SdkConfig getConfig() {
            return defaultConfig;
        }
    }

    static final Holder CONFIG = Holder.INSTANCE;

    interface Observer {
        void onSuccess(Object result);
        void onError(Object message);

    }

    interface ViewCallback extends Observer{
        void onStart();
        void onFinish();
        void showTitle(String title);
        void showMessage(String message);
        void onRetry();
        void onEmpty();
    }
}
