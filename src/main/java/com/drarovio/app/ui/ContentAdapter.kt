/*
 * Renders a list of ContentItem as RecyclerView cards, using a channel card or a movie/series card
 * depending on each item's isChannel flag. Submitted lists are diffed with DIFF; getItemViewType
 * picks the card type, onCreateViewHolder inflates the matching binding and, in horizontal-row
 * mode, fixes its width, and onBindViewHolder passes the item to that holder's bind. Both holders
 * send taps to onClick and long presses to the optional onLongClick given at construction.
 */
package com.drarovio.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drarovio.app.R
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.databinding.ItemChannelCardBinding
import com.drarovio.app.databinding.ItemContentCardBinding
import com.drarovio.app.util.loadImage
import com.drarovio.app.util.loadLogo

/**
 * Single RecyclerView adapter handling all content types.
 * Uses ListAdapter for efficient diff calculations.
 *
 * Two display modes are supported:
 *  - [DisplayMode.GRID] – default vertical grid layout.
 *  - [DisplayMode.HORIZONTAL_ROW] – horizontal scrolling rows where each
 *    card gets a fixed width.
 */
class ContentAdapter(
    private val onClick: (ContentItem) -> Unit,
    private val onLongClick: ((ContentItem) -> Unit)? = null,
    private val displayMode: DisplayMode = DisplayMode.GRID
) : ListAdapter<ContentItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * displayMode is fixed at construction, so the chosen mode applies to every card this adapter
     * creates.
     */
    enum class DisplayMode {
        /** Standard vertical grid – default */
        GRID,
        /** Horizontal scrolling row */
        HORIZONTAL_ROW
    }

    companion object {
        private const val TYPE_CHANNEL = 0
        private const val TYPE_CONTENT = 1

        /**
         * Items are matched by id, so an item whose id changes is treated as a removal plus an
         * insertion rather than an update.
         */
        private val DIFF = object : DiffUtil.ItemCallback<ContentItem>() {
            override fun areItemsTheSame(old: ContentItem, new: ContentItem) = old.id == new.id
            // A false result here for the same id makes ListAdapter rebind that position.
            override fun areContentsTheSame(old: ContentItem, new: ContentItem) = old == new
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isChannel) TYPE_CHANNEL else TYPE_CONTENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_CHANNEL -> {
                val binding = ItemChannelCardBinding.inflate(inflater, parent, false)
                // Width is set once, when the holder is created. Recycled holders can keep it
                // because it depends only on the view type and the display.
                applyRowWidth(binding.root, parent, isChannel = true)
                ChannelVH(binding)
            }
            else -> {
                val binding = ItemContentCardBinding.inflate(inflater, parent, false)
                applyRowWidth(binding.root, parent, isChannel = false)
                ContentVH(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Any other holder type is left unbound.
        when (holder) {
            is ChannelVH -> holder.bind(item)
            is ContentVH -> holder.bind(item)
        }
    }

    /**
     * In [DisplayMode.HORIZONTAL_ROW], each card gets a fixed width derived
     * from the screen width: about 2.5 channel cards or 3 movie/series cards
     * fit across.
     */
    private fun applyRowWidth(root: View, parent: ViewGroup, isChannel: Boolean) {
        // In GRID mode the layout params from inflation are kept unchanged.
        if (displayMode != DisplayMode.HORIZONTAL_ROW) return
        // This uses the full display width, not the measured width of the parent.
        val parentWidthPx = parent.resources.displayMetrics.widthPixels
        val paddingDp = if (isChannel) 36 else 48   // card padding on that side
        // Example: 1080 px at density 3 gives 1080 - 108 = 972 for a channel card, or 1080 - 144 =
        // 936 for a content card.
        val effectiveWidth = parentWidthPx - dp(parent, paddingDp)
        // ~2.5 channel cards, ~3 movie/series cards visible
        val cardWidth = when {
            // Continuing the example: 972 / 2.5 = 388.8, truncated to 388 px. A content card gets
            // 936 / 3 = 312 px.
            isChannel -> (effectiveWidth / 2.5f).toInt()
            else      -> (effectiveWidth / 3.0f).toInt()
        }
        root.layoutParams = RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Truncates toward zero. For example, 36 dp at density 2.75 gives 99 px.
     */
    private fun dp(view: View, value: Int): Int =
        (value * view.resources.displayMetrics.density).toInt()

    inner class ChannelVH(private val b: ItemChannelCardBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(item: ContentItem) {
            b.tvName.text = item.name
            b.tvCategory.text = item.category
            // Prefer iconUrl; fall back to poster
            b.ivLogo.loadLogo(item.iconUrl.ifBlank { item.poster })
            b.root.setOnClickListener { onClick(item) }
            // Returns true even when no callback was supplied, so the long press is always
            // reported as consumed.
            b.root.setOnLongClickListener { onLongClick?.invoke(item); true }
        }
    }

    inner class ContentVH(private val b: ItemContentCardBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(item: ContentItem) {
            b.tvTitle.text = item.name
            b.tvCategory.text = item.category
            b.ivPoster.loadImage(item.displayPoster)
            // Movie / Series type badge
            b.typeBadge.visibility = View.VISIBLE
            // Every item that is not a movie gets the SERIES badge.
            if (item.isMovie) {
                b.typeBadge.text = "MOVIE"
                b.typeBadge.setBackgroundResource(R.drawable.badge_movie)
            } else {
                b.typeBadge.text = "SERIES"
                b.typeBadge.setBackgroundResource(R.drawable.badge_series)
            }
            // Rating pill
            val rating = item.rating?.trim() ?: ""
            // A null rating becomes an empty string, so null, blank, "0" and "0.0" all hide the
            // pill.
            if (rating.isNotBlank() && rating != "0" && rating != "0.0") {
                b.ratingLayout.visibility = View.VISIBLE
                b.tvRating.text = rating
            } else {
                // Must be reset explicitly so a recycled card does not keep a previous item's
                // rating.
                b.ratingLayout.visibility = View.GONE
            }
            b.root.setOnClickListener { onClick(item) }
            b.root.setOnLongClickListener { onLongClick?.invoke(item); true }
        }
    }
}
