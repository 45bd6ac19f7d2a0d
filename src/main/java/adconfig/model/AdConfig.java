package adconfig.model;

/**
 * How an ad container shows its ads; the native renders get it from their container.
 */
public class AdConfig {
}
