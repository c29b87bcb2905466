/*
 * Edits the lines of an NVLLv1 in place: each row shows a line's start and stop times, an editable
 * text and buttons to copy, delete or drag it. Every structural change copies nvll.lines into a
 * mutable list, changes it, stores it with setLines and then sends the matching RecyclerView
 * notification. Dragging uses an ItemTouchHelper attached along with the adapter and started only
 * from the move handle.
 */
package com.raldebex.app.adapter.nvll

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.activity.nvll.domain.NVLLv1
import com.raldebex.app.databinding.LayoutItemNvllV1GenerationLineBinding

import java.util.Collections
import java.util.Locale

/** The lines of a live lyrics being made: each line shows its timing and can be edited, copied, deleted or moved. */
class AdapterNVLLv1GenerationLine(private val context: Context,
                                  var nvll: NVLLv1) :
    RecyclerView.Adapter<AdapterNVLLv1GenerationLine.ViewHolder>() {

    class ViewHolder(val binding: LayoutItemNvllV1GenerationLineBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept per holder so a rebind can detach the watcher of the line it showed before.
         */
        var textWatcher: TextWatcher? = null
    }

    /**
     * Only vertical drags are allowed; the swipe directions are 0, so rows are never swiped away.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Swaps the two positions, e.g. dragging row 2 onto row 3 swaps them; a long drag is a
            // chain of such swaps.
            nvll.setLines(nvll.lines.toMutableList().also { Collections.swap(it, from, to) })
            notifyItemMoved(from, to)
            return true
        }

        override fun isLongPressDragEnabled(): Boolean = false
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemNvllV1GenerationLineBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val line = nvll.lines[position]

        holder.binding.txtTimeStamp.text = "${formatMs(line.startMs)} - ${formatMs(line.stopMs)}"

        // Without removing the old watcher first, setText on a recycled holder would write this
        // line's text into the line it showed before.
        holder.textWatcher?.let { holder.binding.txtLlText.removeTextChangedListener(it) }
        holder.binding.txtLlText.setText(line.text)
        holder.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits go straight into the line object with no notification, since the field
                // already shows them.
                line.text = s?.toString()
            }
        }
        holder.binding.txtLlText.addTextChangedListener(holder.textWatcher)

        holder.binding.btnCopyLine.setOnClickListener {
            // bindingAdapterPosition gives the current index even after earlier inserts or
            // removals; NO_POSITION means the row is on its way out, so the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // Only the text is copied into the new line, which goes right after the original.
            val copy = NVLLv1.Line().also { it.text = line.text }
            nvll.setLines(nvll.lines.toMutableList().also { it.add(index + 1, copy) })
            notifyItemInserted(index + 1)
        }

        holder.binding.btnDeleteLine.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            nvll.setLines(nvll.lines.toMutableList().also { it.removeAt(index) })
            notifyItemRemoved(index)
        }

        holder.binding.imgMoveLine.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) itemTouchHelper.startDrag(holder)
            // Returning false lets the touch go on to other handlers after the drag starts.
            false
        }
    }

    override fun getItemCount(): Int {
        return nvll.lines.size
    }

    private fun formatMs(ms: Long?): String {
        if (ms == null) return "--:--.---"
        // Example: 83456 ms gives 1 minute, 23 seconds and 456 ms, shown as 01:23.456; minutes are
        // not wrapped, so an hour shows as 60:00.000.
        return String.format(Locale.US, "%02d:%02d.%03d", ms / 60000, (ms / 1000) % 60, ms % 1000)
    }
}
