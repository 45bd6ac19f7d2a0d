/*
 * Three fixed card kinds; their ordinals follow declaration order.
 */
package app.home.model;

/** The kind of a scene card's header and content. */
public enum CardType {
    DEFAULT,
    SPEED,
    CLEAN
}
