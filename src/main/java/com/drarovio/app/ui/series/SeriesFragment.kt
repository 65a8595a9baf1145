/*
 * Shows a searchable, category-filtered grid of content items fed by the activity-wide view
 * model's state flow. Each state switches between the shimmer placeholder and the list and stops
 * the pull-to-refresh indicator. On every success the items are read again, the category chips are
 * rebuilt, and the current query and category are applied again. Typing and chip clicks both go
 * through filter, which narrows allItems and updates the adapter and the count label. Subclasses
 * change the title, label, item source and navigation target through the open members.
 */
package com.drarovio.app.ui.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.drarovio.app.R
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.databinding.FragmentListBinding
import com.drarovio.app.ui.ContentAdapter
import com.drarovio.app.ui.MainViewModel
import com.drarovio.app.ui.UiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The series tab. The channels and movies tabs reuse it with their own items, title, count label
 * and detail action.
 */
open class SeriesFragment : Fragment() {

    /**
     * Scoped to the host activity, so fragments of that activity share one instance and its state.
     */
    protected val viewModel: MainViewModel by activityViewModels()
    private lateinit var adapter: ContentAdapter
    /**
     * Unfiltered snapshot taken from items() on each success; filter always starts from it.
     */
    private var allItems: List<ContentItem> = emptyList()
    /**
     * "All" means no category filter. The value survives reloads, so if fresh data lacks the
     * chosen category, no chip is checked and the list is empty.
     */
    private var selectedCategory = "All"

    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    protected open val titleRes = R.string.series
    protected open val countLabel = "series"
    protected open fun items(): List<ContentItem> = viewModel.series()
    protected open fun detailAction(itemId: String): NavDirections = SeriesFragmentDirections.actionSeriesToDetail(itemId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(titleRes)

        adapter = ContentAdapter(onClick = { item ->
            findNavController().navigate(detailAction(item.id))
        })
        // Three columns per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        // Hiding the search view keeps its query, which still filters the list.
        binding.btnSearchToggle.setOnClickListener {
            binding.searchView.visibility =
                if (binding.searchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is left to default handling, since filtering already runs on every change.
            override fun onQueryTextSubmit(q: String?) = false
            // A null query becomes empty, which filter treats as no text filter.
            override fun onQueryTextChange(q: String?): Boolean { filter(q ?: ""); return true }
        })
        binding.swipeRefresh.setOnRefreshListener { viewModel.load() }

        // Collection is tied to the view lifecycle, so it stops before the binding is cleared.
        // collectLatest drops work on a state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is UiState.Loading -> {
                        binding.shimmerLayout.startShimmer()
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        // A swipe leads to Loading, and the shimmer takes the place of the pull
                        // indicator.
                        binding.swipeRefresh.isRefreshing = false
                    }
                    is UiState.Success -> {
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeRefresh.isRefreshing = false
                        // Chips are rebuilt from the fresh list, then the text still in the search
                        // box and selectedCategory apply again.
                        allItems = items()
                        buildChips()
                        filter(binding.searchView.query?.toString() ?: "")
                    }
                    is UiState.Error -> {
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE
                        // Loading hid the list; the earlier data shows again.
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
    }

    private fun buildChips() {
        binding.chipGroup.removeAllViews()
        // Example: categories Drama, Action, Drama give the chips All, Action and Drama, with
        // "All" always first.
        val cats = listOf("All") + allItems.map { it.category }.distinct().sorted()
        cats.forEach { cat ->
            val chip = Chip(requireContext()).apply {
                // Rebuilt chips check the one matching the earlier selection.
                text = cat; isCheckable = true; isChecked = cat == selectedCategory
                setOnClickListener {
                    selectedCategory = cat
                    filter(binding.searchView.query?.toString() ?: "")
                    // Keep only the chip of the chosen category checked
                    for (i in 0 until binding.chipGroup.childCount) {
                        val c = binding.chipGroup.getChildAt(i) as? Chip
                        c?.isChecked = c?.text == cat
                    }
                }
            }
            binding.chipGroup.addView(chip)
        }
    }

    private fun filter(query: String) {
        var list = allItems
        if (selectedCategory != "All") list = list.filter { it.category == selectedCategory }
        // Example: category Action with query "man" keeps Action items whose name contains "man"
        // in any letter case.
        if (query.isNotBlank()) list = list.filter { it.name.contains(query, ignoreCase = true) }
        adapter.submitList(list)
        // Shows the filtered size, such as "12 series".
        binding.tvCount.text = "${list.size} $countLabel"
    }

    /**
     * Releases the views while the fragment itself may stay on the back stack.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
