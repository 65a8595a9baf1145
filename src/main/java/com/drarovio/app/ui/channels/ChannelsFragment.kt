package com.drarovio.app.ui.channels

import com.drarovio.app.R
import com.drarovio.app.ui.series.SeriesFragment

/** The channels tab: the series list on fragment_list, with channels. */
class ChannelsFragment : SeriesFragment() {
    override val titleRes = R.string.live_tv
    override val countLabel = "channels"
    override fun items() = viewModel.channels()
    override fun detailAction(itemId: String) = ChannelsFragmentDirections.actionChannelsToDetail(itemId)
}
