/*
 * Enumerates three reward kinds: REDPACKET, GIFTBAG and GOLD.
 */
package app.award.dialog.success;

public enum RewardType {
    REDPACKET,
    GIFTBAG,
    GOLD,
}
