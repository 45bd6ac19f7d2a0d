/*
 * Formats log lines from a message and named values, and forwards them under the fixed tag
 * "KSLiveSDK" to one LogWriter obtained from KSLiveConfig. Each helper builds text of the form
 * message, three spaces, then name=value pairs separated by three spaces. Null values print as
 * "null". When the writer is null, every call does nothing.
 */
package app.live.feed.connection;

public class SdkLog {
    /**
     * Read once during class initialization; because the field is final, a writer set later on the
     * config is never picked up here.
     */
    public static final LogWriter logger = KSLiveConfig.getInstance().getLiveOptions();

    /**
     * Convert log value to String
     */
    public static String toLogString(Object value) {
        // Lets callers pass null values without a NullPointerException; for example, null becomes
        // the text "null".
        return value == null ? "null" : value.toString();
    }

    /**
     * Output Log Message
     *
     * @param message Information to be logged
     */
    public static void logMessage(String message) {
        if (logger != null) {
            logger.write("KSLiveSDK", message);
        }
    }

    /**
     * Log Format
     *
     * @param message Basic information logged
     */
    public static void logThreeFields(String message, String fieldName1, Object value1,
                                      String fieldName2, Object value2, String fieldName3, Object value3) {
        // The writer is checked before any StringBuilder work, so nothing is formatted when no
        // writer exists.
        if (logger != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Example: ("open", "a", 1, "b", null, "c", "x") gives "open   a=1   b=null   c=x".
            stringBuilder.append(message)
                    .append("   ")
                    .append(fieldName1).append("=")
                    .append(toLogString(value1))
                    .append("   ")
                    .append(fieldName2).append("=")
                    .append(toLogString(value2))
                    .append("   ")
                    .append(fieldName3).append("=")
                    .append(toLogString(value3));
            logger.write("KSLiveSDK", stringBuilder.toString());
        }
    }

    /**
     * @param message   Basic information logged
     * @param fieldName Description type
     * @param value     Information value
     */
    public static void logField(String message, String fieldName, Object value) {
        if (logger != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Example: ("retry", "count", 3) gives "retry   count=3".
            stringBuilder.append(message)
                    .append("   ")
                    .append(fieldName).append("=")
                    .append(toLogString(value));
            logger.write("KSLiveSDK", stringBuilder.toString());
        }
    }

    /**
     * Same layout as logThreeFields, with two pairs instead of three.
     */
    public static void logFields(String message, String fieldName1, Object value1,
                                 String fieldName2, Object value2) {
        if (logger != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(message)
                    .append("   ")
                    .append(fieldName1).append("=")
                    .append(toLogString(value1))
                    .append("   ")
                    .append(fieldName2).append("=")
                    .append(toLogString(value2));
            logger.write("KSLiveSDK", stringBuilder.toString());
        }
    }

    public static void logFieldsWithError(String message, String fieldName1, Object value1,
                                          String fieldName2, Object value2, Throwable tr) {
        if (logger != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(message).append("   ");
            sb.append(fieldName1).append("=").append(toLogString(value1)).append("   ");
            sb.append(fieldName2).append("=").append(toLogString(value2));
            // The text matches logFields, but the throwable goes through the three-argument write
            // so the writer receives it separately.
            logger.write("KSLiveSDK", sb.toString(), tr);
        }
    }

    /**
     * Single-pair form of logFieldsWithError, with the same spacing and null handling.
     */
    public static void logFieldWithError(String message, String fieldName1, Object value1,
                                          Throwable tr) {
        if (logger != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(message).append("   ");
            sb.append(fieldName1).append("=").append(toLogString(value1));
            logger.write("KSLiveSDK", sb.toString(), tr);
        }
    }

    /**
     * Print Throwable Stack Trace Information
     */
    public static void logThrowable(String message, Throwable tr) {
        if (logger != null) {
            // The message is passed unchanged, with no field formatting added.
            logger.write("KSLiveSDK", message, tr);
        }
    }

}
