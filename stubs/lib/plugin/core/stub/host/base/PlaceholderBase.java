/*
 * Stand-in for the plugin host's placeholder base (lib.plugin.core.stub.host.base): the host program
 * declares such placeholders for plugin components. Nothing runs plugins here; it is a plain base.
 */
package lib.plugin.core.stub.host.base;

public class PlaceholderBase {
}
