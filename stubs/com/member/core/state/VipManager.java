/*
 * Stand-in for the membership (VIP) purchase check. No purchase service can be had here, so it
 * answers "not paid": nobody is VIP.
 */
package com.member.core.state;

public final class VipManager {

    public static final VipManager INSTANCE = new VipManager();

    private VipManager() {
    }

    public boolean isVip() {
        return false;
    }
}
