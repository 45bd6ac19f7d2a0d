/*
 * Empty abstract base type with no members, state or behavior of its own.
 */
package app.ads.loader;

public abstract class AdContent {
}
