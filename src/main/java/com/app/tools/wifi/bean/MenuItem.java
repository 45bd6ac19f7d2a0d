/*
 * A Wi-Fi menu entry that stores only its id; the name and icon are worked out from the id on
 * every call, and both switches cover the same ids.
 */
package com.app.tools.wifi.bean;

import com.app.tools.wifi.R;

/** An entry of the Wi-Fi menu, by id, with its name and icon. */
public class MenuItem {

    private final int id;

    public MenuItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // 1001 has no case, so it and any other unknown id get an empty name: new
        // MenuItem(1001).getName() returns "".
        switch (id) {
            case 1000: return "网络测速";
            case 1002: return "WiFi详情";
            case 1003: return "举报钓鱼WiFi";
            case 1004: return "安全检测";
            case 1005: return "刷新列表";
            case 1006: return "WLAN设置";
            case 1007: return "忘记网络";
            case 1008: return "连接WiFi";
            default: return "";
        }
    }

    public int getIconRes() {
        // Unknown ids give 0, which setImageResource treats as no image.
        switch (id) {
            case 1000: return R.drawable.wifi_icon_menu_1000;
            case 1002: return R.drawable.wifi_icon_menu_1002;
            case 1003: return R.drawable.wifi_icon_menu_1003;
            case 1004: return R.drawable.wifi_icon_menu_1004;
            case 1005: return R.drawable.wifi_icon_menu_1005;
            case 1006: return R.drawable.wifi_icon_menu_1006;
            case 1007: return R.drawable.wifi_icon_menu_1007;
            case 1008: return R.drawable.wifi_icon_menu_1008;
            default: return 0;
        }
    }
}
