package com.app.feed.item

import com.app.widget.result.view.ResultView

/** A list's result row: its title and the result view under it. */
data class ResultItem(val title: String, val view: ResultView)
