/*
 * Declares an empty final PlaceholderBase subclass with no members of its own.
 */
package com.qq.a.cdl;

import lib.plugin.core.stub.host.base.PlaceholderBase;

public final class PlaceholderView extends PlaceholderBase {
}
