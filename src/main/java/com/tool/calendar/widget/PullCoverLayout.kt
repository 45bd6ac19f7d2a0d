/*
 * A FrameLayout in which an upward pull draws its second child over its first. Touches are
 * intercepted only in NORMAL mode, and only once the page can no longer scroll down. From then on,
 * the cover's translationY follows the finger and the listener gets each offset. On release, the
 * mode setter animates the cover to its rest spot and reports any change.
 */
package com.tool.calendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A page (first child) with a cover (second child) below it. Pulling the page up past its end
 * draws the cover over it; let go past a third of the height and the cover stays (COVER), else it
 * goes back (NORMAL). Setting mode moves the cover there.
 */
class PullCoverLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Mode { COVER, NORMAL }

    interface OnPullCoverListener {
        fun onScroll(dy: Int, coverHeight: Int)

        fun onModeChange(mode: Mode)
    }

    /**
     * Pulls shorter than this pixel distance are not drags, so taps and small jitters still reach
     * the page.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var enableScroll = true
    private var listener: OnPullCoverListener? = null
    /**
     * Set on ACTION_DOWN; every offset in the gesture is measured from it, not from where the drag
     * began.
     */
    private var downY = 0f
    private var dragging = false

    var mode = Mode.NORMAL
        set(value) {
            val changed = field != value
            field = value
            // Animates even when the mode is unchanged, so setting the same mode returns a
            // half-dragged cover to rest. The listener hears only real changes.
            cover()?.animate()?.translationY(coverTarget())?.start()
            if (changed) listener?.onModeChange(value)
        }

    fun setEnableScroll(enable: Boolean) {
        enableScroll = enable
    }

    fun setOnPullCoverListener(listener: OnPullCoverListener) {
        this.listener = listener
    }

    private fun cover(): View? = if (childCount > 1) getChildAt(1) else null

    /**
     * A translationY of height pushes the cover one full layout height down, out of sight; 0 lays
     * it over the page.
     */
    private fun coverTarget() = if (mode == Mode.COVER) 0f else height.toFloat()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-places the cover after each layout, e.g. after a size change, but not mid-drag, when
        // the finger owns it.
        if (!dragging) cover()?.translationY = coverTarget()
    }

    private fun canPull() = enableScroll && mode == Mode.NORMAL && cover() != null

    /**
     * True if the view or any visible descendant can still scroll its content toward its end.
     * Until none can, the page keeps the gesture.
     */
    private fun canScrollDown(view: View): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view.canScrollVertically(1)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (canScrollDown(view.getChildAt(i))) return true
            }
        }
        return false
    }

    private fun startDrag(y: Float): Boolean {
        // A drag starts only for an upward move beyond the slop with nothing left to scroll. Once
        // set, it stays until release.
        if (!dragging && downY - y > touchSlop && !canScrollDown(getChildAt(0))) {
            dragging = true
        }
        return dragging
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> return startDrag(ev.y)
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // In COVER mode, or with scrolling disabled, touches pass through unless a drag is already
        // running.
        if (!canPull() && !dragging) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (startDrag(ev.y)) {
                // dy is the upward distance from the down point, clamped to 0..height. With height
                // 1200 and a 300 px pull, the cover sits at 900.
                val dy = (downY - ev.y).toInt().coerceIn(0, height)
                cover()?.translationY = (height - dy).toFloat()
                listener?.onScroll(dy, height)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // With height 1200 the threshold is 400: a 500 px pull ends in COVER, and a 300 px
                // pull returns to NORMAL. A cancel is judged the same way by its y.
                mode = if (downY - ev.y > height / 3f) Mode.COVER else Mode.NORMAL
            }
        }
        // Returning true keeps later events of the gesture coming here.
        return true
    }
}
