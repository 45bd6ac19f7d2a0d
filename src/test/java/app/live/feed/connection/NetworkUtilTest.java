/*
 * Sets up a connected LTE mobile network and a SIM operator through Robolectric's connectivity and
 * telephony shadows, then checks what NetworkUtil reports, including after the active network is
 * removed. It ends by checking that SdkLog.logFields writes a debug entry under its tag, with the
 * label and each name=value pair separated by three spaces.
 */
package app.live.feed.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    @Test
    public void reportsTheNetworkAndTheCarrierAndLogsThroughTheWriter() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The subtype name set here is the text getNetworkTypeName is expected to return.
        lte.setSubtype(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        shadowOf(cm).setActiveNetworkInfo(lte);
        // Registered both as the active network and as the entry for the mobile type, so either
        // lookup finds it.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, lte);
        // The test expects this operator code to be reported as CTCC.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46011");
        assertTrue(NetworkUtil.isNetworkConnected(app));
        assertTrue(NetworkUtil.isMobileConnected(app));
        assertEquals("LTE", NetworkUtil.getNetworkTypeName(app));
        assertEquals("CTCC", NetworkUtil.getCarrierName(app));

        // With no active network, isNetworkConnected is false and the type name falls back to
        // unknown.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkConnected(app));
        assertEquals("unknown", NetworkUtil.getNetworkTypeName(app));

        // Arguments alternate name and value, and a null value is printed as the text null.
        SdkLog.logFields("open", "url", "x", "code", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("KSLiveSDK");
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("open   url=x   code=null", logs.get(0).msg);
    }
}
