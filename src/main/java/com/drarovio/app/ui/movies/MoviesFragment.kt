package com.drarovio.app.ui.movies

import com.drarovio.app.R
import com.drarovio.app.ui.series.SeriesFragment

/** The movies tab: the series list on fragment_list, with movies. */
class MoviesFragment : SeriesFragment() {
    override val titleRes = R.string.movies
    override val countLabel = "movies"
    override fun items() = viewModel.movies()
    override fun detailAction(itemId: String) = MoviesFragmentDirections.actionMoviesToDetail(itemId)
}
