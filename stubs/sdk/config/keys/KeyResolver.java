/*
 * Stand-in for the string-hiding runtime's key table (sdk.config.keys), which gives the JSON names
 * behind coded keys such as "s1". The names are hidden and nothing here decodes them: no code
 * resolves, so each @ServerKey field keeps its own name.
 */
package sdk.config.keys;

public final class KeyResolver {

    private KeyResolver() {
    }

    public static String resolve(String code) {
        return null;
    }
}
