/*
 * Ordinals index scene tables, so reordering the constants changes those lookups.
 */
package app.common.module.libcommon.viewmodel;

/** The game a reward comes from: the lucky wheel (lottery) or the idiom game (phrase). */
public enum GameType {
    LOTTERY,
    PHRASE
}
