/*
 * A singleton that stores three menu lists as JSON strings under separate keys in MMKV's default
 * instance, with one save and one read per list. It never parses the JSON; callers encode and
 * decode it.
 */
package com.app.base.common.prefs;

import com.tencent.mmkv.MMKV;

/** The home's saved menu lists (JSON), kept in MMKV; an absent list reads as "". */
public final class HomePreferences {

    private static final String HOME_MENU = "home_menu_json";
    private static final String BUSINESS_MENU = "home_business_menu_json";
    private static final String JUMP_MENU = "home_jump_menu_json";

    private static final HomePreferences INSTANCE = new HomePreferences();

    private HomePreferences() {
    }

    public static HomePreferences getInstance() {
        return INSTANCE;
    }

    public void saveHomeMenuJson(String json) {
        // defaultMMKV is looked up on every call, so MMKV must be initialized before the first
        // save or read.
        MMKV.defaultMMKV().encode(HOME_MENU, json);
    }

    public void saveBusinessMenuJson(String json) {
        MMKV.defaultMMKV().encode(BUSINESS_MENU, json);
    }

    public void saveJumpMenuJson(String json) {
        MMKV.defaultMMKV().encode(JUMP_MENU, json);
    }

    public String getHomeMenuJson() {
        return MMKV.defaultMMKV().decodeString(HOME_MENU, "");
    }

    public String getBusinessMenuJson() {
        return MMKV.defaultMMKV().decodeString(BUSINESS_MENU, "");
    }

    public String getJumpMenuJson() {
        return MMKV.defaultMMKV().decodeString(JUMP_MENU, "");
    }
}
