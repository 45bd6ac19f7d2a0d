/*
 * Turns a scan result into an immutable, parcelable network record: from derives the encryption
 * from the capabilities string and the connected flag from the current connection, and the getters
 * derive open, locked and signal level from the stored values.
 */
package app.wifi.data.model.entity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Wi-Fi network of a scan: its name, signal, encryption and whether the device is connected to
 * it. Signal level 1 is the strongest, 4 the weakest, 5 next to none.
 */
public class WifiInfo implements Parcelable {

    /** No encryption: an open network. */
    public static final int ENCRYPT_NONE = 0;
    /** Enhanced Open (OWE): encrypted, but joined without a password. */
    public static final int ENCRYPT_OWE = 1;
    /**
     * WEP, PSK and EAP are all above ENCRYPT_OWE, which isLocked relies on, so the order of these
     * constants matters.
     */
    public static final int ENCRYPT_WEP = 2;
    public static final int ENCRYPT_PSK = 3;
    public static final int ENCRYPT_EAP = 4;

    private final String ssid;
    private final String bssid;
    private final int rssi;
    private final int encryptType;
    private final boolean connected;

    public WifiInfo(String ssid, String bssid, int rssi, int encryptType, boolean connected) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
        this.encryptType = encryptType;
        this.connected = connected;
    }

    /** The network of a scan result; connected when it is the network of the connection given. */
    public static WifiInfo from(ScanResult result, android.net.wifi.WifiInfo connection) {
        // The connection reports its SSID in quotes, so a scan SSID of Home is compared as "Home"
        // with the quotes added; a null connection means not connected.
        boolean connected = connection != null && ("\"" + result.SSID + "\"").equals(connection.getSSID());
        return new WifiInfo(result.SSID, result.BSSID, result.level, encryptTypeOf(result.capabilities), connected);
    }

    public static int encryptTypeOf(String capabilities) {
        // The first match wins, with EAP tested before PSK: "[WPA2-EAP-CCMP]" gives EAP,
        // "[WPA3-SAE]" gives PSK, and "[ESS]" or null gives NONE.
        if (capabilities == null) return ENCRYPT_NONE;
        if (capabilities.contains("EAP")) return ENCRYPT_EAP;
        if (capabilities.contains("PSK") || capabilities.contains("SAE")) return ENCRYPT_PSK;
        if (capabilities.contains("WEP")) return ENCRYPT_WEP;
        if (capabilities.contains("OWE")) return ENCRYPT_OWE;
        return ENCRYPT_NONE;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRssi() {
        return rssi;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isOpen() {
        return encryptType == ENCRYPT_NONE;
    }

    /** A password is needed to join it. */
    public boolean isLocked() {
        // True for WEP, PSK and EAP; false for open and OWE networks.
        return encryptType > ENCRYPT_OWE;
    }

    public int getSignalLevel() {
        // The platform's 0 to 4 scale is turned around: its 4 gives 1 and its 0 gives 5.
        return 5 - WifiManager.calculateSignalLevel(rssi, 5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in CREATOR must match this write order; connected travels as 1 or 0.
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeInt(rssi);
        dest.writeInt(encryptType);
        dest.writeInt(connected ? 1 : 0);
    }

    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            return new WifiInfo(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt() == 1);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };
}
