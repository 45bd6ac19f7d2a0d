package app.live.feed.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network detection utility class
 * <p>
 * Provides method: Acquire network connection status, Acquire network type information
 */
public class NetworkUtil {

    /**
     * Returns null when the connectivity service is unavailable or the lookup throws, so callers
     * read null as "no information".
     */
    public static NetworkInfo getNetworkInfo(Context context, int type) {

        final ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null) {
            return null;
        }

        try {
            return cm.getNetworkInfo(type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Network connection status
     * Whether the network is connected, the network may be wifi or mobile network
     *
     * @return true If the network is connected, otherwise false
     */
    public static boolean isNetworkConnected(Context context) {

        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * ISP operators fetched from SIM cards
     * @return ISP operator abbreviations "CMCC", "CUCC" and "CTCC" for
     * China local operators. Return empty string instead if can not retrieve an ISP operator.
     */
    public static String getCarrierName(Context context) {
        try {
            // A null manager throws on the next line and lands in the catch below, giving "".
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();

            if (TextUtils.isEmpty(simOperator)) {
                return "";
            }

            // Only an exact match on the whole operator string gives an abbreviation; every other
            // operator gives "".
            switch (simOperator) {
                case "46000":
                case "46002":
                case "46007":
                    return "CMCC"; // For China Mobile
                case "46003":
                case "46005":
                case "46011":
                    return "CTCC"; // For China Telecom
                case "46001":
                case "46009":
                    return "CUCC"; // For China Unicom
                default:
                    return "";
            }
        } catch (Exception e) {
            // do nothing
        }
        // Reached only when an exception was thrown above.
        return "";
    }

    /**
     * Acquire the network type name
     */
    public static String getNetworkTypeName(Context context) {

        NetworkInfo info = getActiveNetworkInfo(context);

        // Stays "unknown" with no active network, or when the active type is neither mobile nor
        // wifi.
        String netType = "unknown";

        if (info != null) {
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = info.getSubtypeName();
                // Falls back to the plain type name when the mobile subtype name is empty.
                if (TextUtils.isEmpty(netType)) {
                    netType = info.getTypeName();
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = info.getTypeName();
            }
        }

        return netType;
    }

    public static boolean isMobileConnected(Context context) {

        // Checks the mobile network itself, even when another network is the active one, unlike
        // isNetworkConnected.
        NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);

        return info != null && info.isConnected();
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        // The context must be non-null: this call sits outside the try, so a null throws to the
        // caller.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }

        try {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null means no service, no active network, or a failed lookup.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {

        final ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null) {
            return null;
        }

        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
