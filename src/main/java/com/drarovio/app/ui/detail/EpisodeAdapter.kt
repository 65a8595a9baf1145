/*
 * Turns each episode into a row inflated from item_episode, filled by the view holder's bind and
 * reporting taps through onClick with that row's episode.
 */
package com.drarovio.app.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarovio.app.data.model.Episode
import com.drarovio.app.databinding.ItemEpisodeBinding

/**
 * A fixed list of episodes; DetailFragment builds a new adapter for each season filter.
 */
class EpisodeAdapter(
    private val episodes: List<Episode>,
    private val onClick: (Episode) -> Unit,
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EpisodeVH(ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EpisodeVH, position: Int) = holder.bind(episodes[position])

    override fun getItemCount() = episodes.size

    inner class EpisodeVH(private val b: ItemEpisodeBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(episode: Episode) {
            // For episode 3 of season 2, the label reads E3 and the sub-line reads S2 · E3; the
            // title is displayTitle unchanged.
            b.tvEpisodeLabel.text = "E${episode.episode}"
            b.tvEpisodeTitle.text = episode.displayTitle
            b.tvEpisodeSub.text = "S${episode.season} · E${episode.episode}"
            // A new listener is set on every bind, so a recycled row reports the episode it now
            // shows, not the one it first held.
            b.root.setOnClickListener { onClick(episode) }
        }
    }
}
