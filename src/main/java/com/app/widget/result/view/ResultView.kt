/*
 * Pairs a result widget with the style it is drawn in; @JvmStatic lets Java call
 * ResultViewFactory.create without going through INSTANCE.
 */
package com.app.widget.result.view

import com.app.widget.result.view.style.ResultStyle

/** The result widget of a result row, drawn in its style. */
class ResultView(val style: ResultStyle)

object ResultViewFactory {
    @JvmStatic
    fun create(style: ResultStyle) = ResultView(style)
}
