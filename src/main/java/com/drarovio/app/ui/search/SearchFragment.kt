/*
 * Shows a search screen whose three-column grid lists the catalogue items that match the text in a
 * SearchView. It uses the activity-scoped MainViewModel. Each text change or submit goes through
 * doSearch, which asks the view model for matches and updates the adapter, the hint and the result
 * count. The state collector re-runs a non-blank query on each Success, and tapping an item
 * navigates to its detail by id. The binding is valid only between onCreateView and onDestroyView.
 */
package com.drarovio.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.databinding.FragmentSearchBinding
import com.drarovio.app.ui.ContentAdapter
import com.drarovio.app.ui.MainViewModel
import com.drarovio.app.ui.UiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchFragment : Fragment() {
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read after onDestroyView, so only view-lifetime code may use it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so its state and search results come from the same instance other
     * fragments of that activity use.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var adapter: ContentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentSearchBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ContentAdapter({ item: ContentItem ->
            findNavController().navigate(
                SearchFragmentDirections.actionSearchToDetail(item.id)
            )
        })

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        binding.searchView.requestFocus()

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both callbacks return true, marking the event as handled; a null query is treated as
            // empty.
            override fun onQueryTextSubmit(q: String?) = doSearch(q ?: "").let { true }
            override fun onQueryTextChange(q: String?) = doSearch(q ?: "").let { true }
        })

        // Re-run the current query whenever the catalogue finishes loading
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the block still running for an older state when a newer one
            // arrives.
            viewModel.state.collectLatest { state ->
                if (state is UiState.Success) {
                    val q = binding.searchView.query?.toString() ?: ""
                    if (q.isNotBlank()) doSearch(q)
                }
            }
        }
    }

    private fun doSearch(query: String) {
        // A blank query clears the results and their count and shows the hint instead of calling
        // search.
        if (query.isBlank()) {
            adapter.submitList(emptyList())
            binding.tvHint.visibility = View.VISIBLE
            binding.tvCount.text = ""
            return
        }
        binding.tvHint.visibility = View.GONE
        val results = viewModel.search(query)
        adapter.submitList(results)
        // For example, 4 matches for cat gives 4 results for "cat".
        binding.tvCount.text = "${results.size} results for \"$query\""
    }

    /**
     * Drops the binding so the fragment holds no views after they are destroyed.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
