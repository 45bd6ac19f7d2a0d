/*
 * DefaultStyle has no back action, while BackStyle always carries a non-null listener that a
 * result view can use for its back button.
 */
package com.app.widget.result.view.style

import android.view.View

/** How a result view looks: one with a back action shows a back button. */
interface ResultStyle {
    val backAction: View.OnClickListener?
}

class DefaultStyle : ResultStyle {
    override val backAction: View.OnClickListener? = null
}

class BackStyle(override val backAction: View.OnClickListener) : ResultStyle
