/*
 * Places every visible item itself from a single scroll offset. The layout and scroll methods
 * update offset, and fill rebuilds the visible window around it, scaling and fading each item by
 * its distance from the middle. Item size is measured once, from position 0, and every item is
 * laid out in bounds of that size. A scroll asked for before that measurement is held in
 * pendingPosition and applied in the next layout. When scrolling goes idle, the manager snaps to
 * the nearest item through the attached RecyclerView.
 */
package com.raldebex.app.layout_manager

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A carousel: the item in the middle is shown at full size, its neighbours smaller and fainter.
 * Items are laid out along one line, [itemSpace] apart (a negative space lets them overlap);
 * when scrolling stops, the nearest item is brought to the middle. In infinite mode the items repeat without end.
 */
class NVScaleLayoutManager private constructor(
    private val itemSpace: Int,
    private val minScale: Float,
    private val maxVisibleItemCount: Int,
    private val minAlpha: Float,
    private val maxAlpha: Float,
    private val moveSpeed: Float,
    private val orientation: Int
) : RecyclerView.LayoutManager() {

    /**
     * The defaults give three visible items, a scale of 0.8 one interval away, no fading (both
     * alphas are 1) and a horizontal line; context is not used.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context, private val itemSpace: Int) {
        private var minScale = 0.8f
        private var maxVisibleItemCount = 3
        private var minAlpha = 1f
        private var maxAlpha = 1f
        private var moveSpeed = 1f
        private var orientation = LinearLayout.HORIZONTAL

        fun setMinScale(minScale: Float) = apply { this.minScale = minScale }
        fun setMaxVisibleItemCount(count: Int) = apply { this.maxVisibleItemCount = count }
        fun setMinAlpha(minAlpha: Float) = apply { this.minAlpha = minAlpha }
        fun setMaxAlpha(maxAlpha: Float) = apply { this.maxAlpha = maxAlpha }
        fun setMoveSpeed(moveSpeed: Float) = apply { this.moveSpeed = moveSpeed }
        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun build() = NVScaleLayoutManager(itemSpace, minScale, maxVisibleItemCount, minAlpha, maxAlpha, moveSpeed, orientation)
    }

    /**
     * In infinite mode item indices run unbounded, and toAdapterPosition wraps them into the
     * adapter's range.
     */
    private var infinite = false

    // distance scrolled, in pixels of the item line; item i is in the middle when offset == i * interval
    private var offset = 0f
    private var itemWidth = 0
    private var itemHeight = 0
    private var recyclerView: RecyclerView? = null
    private var pendingPosition = RecyclerView.NO_POSITION

    private val isHorizontal get() = orientation == LinearLayout.HORIZONTAL
    /**
     * Items 200 px wide with itemSpace -40 give an interval of 160, so neighbours overlap by 40
     * px. When interval is zero or negative, most methods do nothing.
     */
    private val interval get() = (if (isHorizontal) itemWidth else itemHeight) + itemSpace

    /** The adapter position of the item in the middle. */
    val currentPosition: Int
        get() {
            if (itemCount == 0 || interval <= 0) return 0
            // roundToInt picks the nearer item: offset 250 with interval 160 gives 1.56, so index
            // 2.
            return toAdapterPosition((offset / interval).roundToInt())
        }

    fun setInfinite(infinite: Boolean) {
        if (this.infinite == infinite) return
        this.infinite = infinite
        requestLayout()
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = isHorizontal
    override fun canScrollVertically() = !isHorizontal

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Kept for onScrollStateChanged, which receives no view.
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // With nothing to show, views go back to the recycler and offset resets, so a later
        // non-empty adapter starts at its first item.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offset = 0f
            return
        }
        // Measured once, from position 0, and reused in later layouts.
        if (itemWidth == 0 || itemHeight == 0) {
            val scrap = recycler.getViewForPosition(0)
            measureChildWithMargins(scrap, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(scrap)
            itemHeight = getDecoratedMeasuredHeight(scrap)
            recycler.recycleView(scrap)
        }
        // A scroll asked for before measuring becomes an offset here, now that interval is known.
        if (pendingPosition != RecyclerView.NO_POSITION && interval > 0) {
            offset = nearestIndexOf(pendingPosition) * interval.toFloat()
        }
        pendingPosition = RecyclerView.NO_POSITION
        // The offset is clamped on every layout, for example after the adapter shrinks, so in
        // finite mode it never passes the last item.
        offset = boundOffset(offset)
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler)

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (childCount == 0 || delta == 0 || interval <= 0) return 0
        // delta is scaled by moveSpeed into offset units, and the distance actually moved is
        // scaled back. With moveSpeed 2, a 30 px drag moves offset by 60. At an edge with only 20
        // left, 10 px is reported as consumed, so RecyclerView sees the end.
        val newOffset = boundOffset(offset + delta * moveSpeed)
        val consumed = ((newOffset - offset) / moveSpeed).roundToInt()
        offset = newOffset
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        if (itemWidth == 0 || itemHeight == 0) {
            // interval cannot be relied on before measurement, so the position is kept and applied
            // in onLayoutChildren.
            pendingPosition = position
            requestLayout()
            return
        }
        if (interval <= 0) return
        offset = boundOffset(nearestIndexOf(position) * interval.toFloat())
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        if (itemWidth == 0 || itemHeight == 0) {
            scrollToPosition(position)
            return
        }
        if (interval <= 0) return
        // Converts offset units back into scroll pixels; the resulting scroll passes through
        // scrollBy, which multiplies by moveSpeed again.
        val distance = ((nearestIndexOf(position) * interval - offset) / moveSpeed).roundToInt()
        if (isHorizontal) recyclerView.smoothScrollBy(distance, 0) else recyclerView.smoothScrollBy(0, distance)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || interval <= 0) return
        // bring the nearest item to the middle
        val distance = (((offset / interval).roundToInt() * interval - offset) / moveSpeed).roundToInt()
        if (distance == 0) return
        recyclerView?.let { if (isHorizontal) it.smoothScrollBy(distance, 0) else it.smoothScrollBy(0, distance) }
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        // Every view is scrapped and the window is rebuilt on each pass; views still in scrap
        // afterwards are recycled at the end.
        detachAndScrapAttachedViews(recycler)
        if (interval <= 0) return

        val center = offset / interval
        // With maxVisibleItemCount 3 and center 1.5, indices run from floor 1 - 1 = 0 to ceil 2 +
        // 1 = 3.
        val side = maxVisibleItemCount / 2
        var first = floor(center).toInt() - side
        var last = ceil(center).toInt() + side
        if (!infinite) {
            first = first.coerceAtLeast(0)
            last = last.coerceAtMost(itemCount - 1)
        }

        // the farthest items first so the middle one is drawn on top
        val indices = (first..last).sortedByDescending { abs(it - center) }
        for (index in indices) {
            val view = recycler.getViewForPosition(toAdapterPosition(index))
            addView(view)
            measureChildWithMargins(view, 0, 0)

            // shift is the item's distance in pixels from the middle, applied along the scroll
            // axis to a box centred in the RecyclerView.
            val shift = (index * interval - offset).roundToInt()
            val left = (width - itemWidth) / 2 + if (isHorizontal) shift else 0
            val top = (height - itemHeight) / 2 + if (isHorizontal) 0 else shift
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)

            // ratio goes from 0 in the middle to 1 at one interval away and stays at 1 beyond
            // that. With minScale 0.8, a shift of 80 over interval 160 gives a scale of 0.9.
            val ratio = min(1f, abs(shift).toFloat() / interval)
            val scale = 1f - (1f - minScale) * ratio
            view.scaleX = scale
            view.scaleY = scale
            view.alpha = maxAlpha - (maxAlpha - minAlpha) * ratio
        }
        // A copy is iterated because recycling a view removes it from the scrap list.
        for (scrap in recycler.scrapList.toList()) recycler.recycleView(scrap.itemView)
    }

    private fun boundOffset(value: Float): Float {
        if (infinite) return value
        // Finite offsets run from 0 to the last item's middle; for example, 5 items at interval
        // 160 give 0..640.
        return value.coerceIn(0f, ((itemCount - 1).coerceAtLeast(0) * interval).toFloat())
    }

    private fun toAdapterPosition(index: Int): Int {
        val count = itemCount
        if (count == 0) return 0
        // The double modulo keeps negative indices in range: -1 with 5 items gives ((-1 % 5) + 5)
        // % 5 = 4.
        return ((index % count) + count) % count
    }

    /** The item index showing [position] that is nearest to the current one. */
    private fun nearestIndexOf(position: Int): Int {
        // In finite mode each position has exactly one index.
        if (!infinite || itemCount == 0) return position
        val current = (offset / interval).roundToInt()
        val delta = position - toAdapterPosition(current)
        // Takes the shorter way round. At index 9, which shows position 4 of 5, going to position
        // 0 gives delta -4; this wraps to +1, so the result is index 10.
        val wrapped = when {
            delta > itemCount / 2 -> delta - itemCount
            delta < -itemCount / 2 -> delta + itemCount
            else -> delta
        }
        return current + wrapped
    }
}
