/*
 * Fills two lookup tables indexed by CardType ordinal, mapping SPEED to 1 and CLEAN to 2; every
 * other ordinal keeps Java's default 0.
 */
package app.home.card;

import app.home.model.CardType;

/**
 * CardType 序号到 switch 分支编号的映射表。
 */
public final class CardItemSwitchMap {
    public static final int[] TYPE_BRANCHES = new int[CardType.values().length];
    public static final int[] TYPE_BRANCHES_ALT;

    static {
        CardType speed = CardType.SPEED;
        TYPE_BRANCHES[speed.ordinal()] = 1;
        CardType clean = CardType.CLEAN;
        TYPE_BRANCHES[clean.ordinal()] = 2;
        // Its length follows CardType.values(), so each constant has a slot.
        TYPE_BRANCHES_ALT = new int[CardType.values().length];
        TYPE_BRANCHES_ALT[speed.ordinal()] = 1;
        TYPE_BRANCHES_ALT[clean.ordinal()] = 2;
    }
}
