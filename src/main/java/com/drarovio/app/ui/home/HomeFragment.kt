/*
 * Drives the home screen: it collects the activity-scoped view model's UI state and switches
 * between a shimmer placeholder, an error view with retry, and the content. Each successful state
 * rebuilds three capped horizontal rows and a featured hero carousel. The carousel holds up to
 * eight random movies and series and marks the current one with dots. It moves by buttons,
 * horizontal flings, or a 6.5-second timer posted on the backdrop view; the timer is cancelled in
 * onPause and re-posted in onResume. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.drarovio.app.ui.home

import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarovio.app.R
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.databinding.FragmentHomeBinding
import com.drarovio.app.ui.ContentAdapter
import com.drarovio.app.ui.MainViewModel
import com.drarovio.app.ui.UiState
import com.drarovio.app.util.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so every caller must run while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Assigned only when setupFeatured finds at least one item, which is why the timer paths check
     * isInitialized before reading it.
     */
    private lateinit var featuredItems: List<ContentItem>
    /**
     * Position in featuredItems, kept in range by advanceHero's wrap-around; it also picks which
     * dot is drawn wide.
     */
    private var featuredIndex = 0
    private lateinit var heroGestureDetector: GestureDetector
    /**
     * Kept as one instance so removeCallbacks can cancel exactly the pending rotation.
     */
    private val heroRunnable = Runnable { rotateFeatured() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener { viewModel.load() }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed rather
        // than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is UiState.Loading -> showLoading()
                    is UiState.Error   -> showError(state.message)
                    is UiState.Success -> showContent()
                }
            }
        }
    }

    private fun showLoading() {
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.contentGroup.visibility  = View.GONE
        binding.errorView.visibility     = View.GONE
        // Every state handler clears the pull-to-refresh spinner, so a refresh gesture ends on
        // whichever state arrives next.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showError(msg: String) {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.contentGroup.visibility  = View.GONE
        binding.errorView.visibility     = View.VISIBLE
        binding.tvError.text             = msg
        binding.swipeRefresh.isRefreshing = false
        // Re-set on each error; the new listener replaces the previous one.
        binding.btnRetry.setOnClickListener { viewModel.load() }
    }

    private fun showContent() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.errorView.visibility     = View.GONE
        binding.contentGroup.visibility  = View.VISIBLE
        binding.swipeRefresh.isRefreshing = false

        // Runs on every Success, so a refresh reshuffles the featured items and builds fresh
        // adapters for the rows.
        setupFeatured()

        // take caps each row at 30 channels, 20 movies and 20 series; shorter lists are shown
        // whole.
        setupHorizontalRow(binding.rvChannels, viewModel.channels().take(30))
        setupHorizontalRow(binding.rvMovies,   viewModel.movies().take(20))
        setupHorizontalRow(binding.rvSeries,   viewModel.series().take(20))

        binding.btnSeeChannels.setOnClickListener { findNavController().navigate(R.id.nav_channels) }
        binding.btnSeeMovies.setOnClickListener   { findNavController().navigate(R.id.nav_movies) }
        binding.btnSeeSeries.setOnClickListener   { findNavController().navigate(R.id.nav_series) }
        binding.btnSettings.setOnClickListener    { findNavController().navigate(R.id.action_home_to_settings) }
    }

    private fun setupHorizontalRow(rv: RecyclerView, items: List<ContentItem>) {
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val adapter = ContentAdapter(
            onClick       = { openItem(it) },
            displayMode   = ContentAdapter.DisplayMode.HORIZONTAL_ROW
        )
        adapter.submitList(items)
        rv.adapter = adapter
        rv.setHasFixedSize(true)
    }

    // ── Featured hero carousel ────────────────────────────────────────────────

    private fun setupFeatured() {
        // Movies and series are merged and shuffled, then up to eight are kept; for example, 5
        // movies and 2 series give 7 items and 7 dots. An empty pool returns before anything in
        // the carousel is touched.
        val pool = viewModel.movies() + viewModel.series()
        val picked = pool.shuffled().take(8)
        if (picked.isEmpty()) return
        featuredItems = picked
        featuredIndex = 0

        // The dots must exist before updateHero, because updateHero restyles the dot views already
        // in the container.
        buildHeroDots()
        updateHero(featuredItems[0])

        binding.heroPrev.setOnClickListener { advanceHero(-1) }
        binding.heroNext.setOnClickListener { advanceHero(1) }
        binding.heroPlay.setOnClickListener { openItem(featuredItems[featuredIndex]) }
        binding.heroMore.setOnClickListener { openItem(featuredItems[featuredIndex]) }
        setupHeroGestures()
        scheduleHeroRotation()
    }

    private fun setupHeroGestures() {
        heroGestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down makes the touch listener claim the gesture, so the later
                // move, up and fling events reach the detector.
                override fun onDown(e: MotionEvent): Boolean = true

                // Once a drag runs more sideways than up or down, the parent may no longer take
                // over the touch stream, so the swipe reaches the fling check. Vertical drags stay
                // with the parent, which scrolls the page or pulls to refresh.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    val start = e1 ?: return false
                    if (abs(e2.x - start.x) > abs(e2.y - start.y)) {
                        binding.heroContainer.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Returning false leaves the scroll unconsumed; this callback only sets the
                    // parent block.
                    return false
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // A tap opens the shown item, just like the play and more buttons.
                    openItem(featuredItems[featuredIndex])
                    return true
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    val start = e1 ?: return false
                    val dx = e2.x - start.x
                    val dy = e2.y - start.y
                    // A fling counts only if it travels at least 56 dp sideways, more sideways
                    // than vertically, and at 180 px/s or faster horizontally. At density 2.0 the
                    // minimum is 112 px, so a 100 px swipe is ignored.
                    if (abs(dx) < dp(56) || abs(dx) < abs(dy) || abs(velocityX) < 180f) return false
                    // A finger moving left (negative dx) goes to the next item, and moving right
                    // goes to the previous one.
                    advanceHero(if (dx < 0) 1 else -1)
                    return true
                }
            }
        )

        binding.heroContainer.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                // The block that a sideways drag sets (onScroll) is lifted again on up or cancel.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // The detector's result becomes the listener's return value, which decides whether the
            // container consumes the event.
            heroGestureDetector.onTouchEvent(event)
        }
    }

    private fun updateHero(item: ContentItem) {
        binding.heroBackdrop.loadImage(item.displayHeroImage)
        binding.heroTitle.text = item.name

        val meta = buildString {
            // Parts are joined only when something precedes them, and a rating of "0" is hidden.
            // Type "series" with no year and rating "8.1" gives "SERIES  ★ 8.1", while a rating
            // alone gives just "8.1".
            if (item.type.isNotBlank()) append(item.type.uppercase())
            val year = item.year ?: ""
            val rating = item.rating ?: ""
            if (year.isNotBlank()) { if (isNotEmpty()) append("  •  "); append(year) }
            if (rating.isNotBlank() && rating != "0") { if (isNotEmpty()) append("  ★ "); append(rating) }
        }
        binding.heroMeta.text = meta

        val desc = item.description ?: ""
        // Longer descriptions are cut to 120 characters plus an ellipsis, so at most 121 are
        // shown.
        binding.heroDesc.text = if (desc.length > 120) desc.take(120) + "…" else desc
        updateHeroDots()
    }

    /**
     * Truncates instead of rounding; at density 2.75, dp(5) is 13.75, which becomes 13 px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private fun themeColor(attr: Int): Int {
        val tv = TypedValue()
        // With resolveRefs true, data holds the final value the attribute points to, which is the
        // colour int for a colour attribute.
        requireContext().theme.resolveAttribute(attr, tv, true)
        return tv.data
    }

    private fun buildHeroDots() {
        binding.heroDots.removeAllViews()
        repeat(featuredItems.size) {
            val dot = View(requireContext()).apply {
                // mutate gives each dot its own drawable state, so tinting one dot does not
                // recolour the others that share the resource.
                background = ContextCompat.getDrawable(requireContext(), R.drawable.hero_dot)?.mutate()
                layoutParams = LinearLayout.LayoutParams(dp(5), dp(5)).apply {
                    marginEnd = dp(4)
                }
            }
            binding.heroDots.addView(dot)
        }
        updateHeroDots()
    }

    private fun updateHeroDots() {
        val activeColor = themeColor(com.google.android.material.R.attr.colorPrimary)
        val inactiveColor = themeColor(R.attr.appTextMuted)
        for (index in 0 until binding.heroDots.childCount) {
            val dot = binding.heroDots.getChildAt(index)
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            // The current dot becomes a 16 dp-wide pill and the rest stay 5 dp; reassigning
            // layoutParams makes the new width take effect.
            lp.width = dp(if (index == featuredIndex) 16 else 5)
            dot.layoutParams = lp
            dot.background?.setTint(if (index == featuredIndex) activeColor else inactiveColor)
        }
    }

    private fun scheduleHeroRotation() {
        // Removing first keeps at most one rotation pending, however often this is called.
        binding.heroBackdrop.removeCallbacks(heroRunnable)
        binding.heroBackdrop.postDelayed(heroRunnable, 6500)
    }

    private fun rotateFeatured() {
        if (!::featuredItems.isInitialized || featuredItems.isEmpty()) return
        // The timer path reschedules itself on the next line, so advanceHero is told not to.
        advanceHero(1, restartTimer = false)
        scheduleHeroRotation()
    }

    private fun advanceHero(step: Int, restartTimer: Boolean = true) {
        if (!::featuredItems.isInitialized || featuredItems.isEmpty()) return
        // Adding the size keeps the sum non-negative for step -1. With 8 items, index 0 and step
        // -1 give (0-1+8)%8 = 7, and index 7 with step 1 gives 0.
        featuredIndex = (featuredIndex + step + featuredItems.size) % featuredItems.size
        updateHero(featuredItems[featuredIndex])
        // Manual moves restart the full 6.5-second wait, so the carousel does not jump right after
        // a user action.
        if (restartTimer) scheduleHeroRotation()
    }

    private fun openItem(item: ContentItem) {
        findNavController().navigate(
            HomeFragmentDirections.actionHomeToDetail(item.id)
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops automatic rotation while the fragment is not in the foreground.
        binding.heroBackdrop.removeCallbacks(heroRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer only if the carousel was set up with at least one item.
        if (::featuredItems.isInitialized && featuredItems.isNotEmpty()) {
            scheduleHeroRotation()
        }
    }

    /**
     * Drops the binding so the fragment does not hold the destroyed view hierarchy; the binding
     * getter throws after this.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
