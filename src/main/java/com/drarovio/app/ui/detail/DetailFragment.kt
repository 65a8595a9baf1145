/*
 * Shows one content item, found by the navigation argument id in the activity-scoped view model,
 * and sets up playback by the item's kind. Channels and movies turn the item's mirror URLs into an
 * ordered source list that chips choose from. Series build season chips that refill an episode
 * list, and each episode resolves its own sources when tapped. Channels play in an in-app
 * activity. Movies and episodes pass the source list, the chosen index and headers parsed from the
 * item to an external player. The view binding exists only between onCreateView and onDestroyView.
 */
package com.drarovio.app.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drarovio.app.R
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.data.model.Episode
import com.drarovio.app.data.model.MirrorUrls
import com.drarovio.app.databinding.FragmentDetailBinding
import com.drarovio.app.ui.MainViewModel
import com.drarovio.app.ui.player.ChannelPlayerActivity
import com.drarovio.app.util.HostedProviderSource
import com.drarovio.app.util.loadImage
import com.drarovio.app.util.openStandalonePlayerApp
import com.drarovio.app.util.toast
import kotlinx.coroutines.launch
import org.json.JSONObject

class DetailFragment : Fragment() {

    private var _binding: FragmentDetailBinding? = null
    /**
     * Throws if read after onDestroyView has nulled _binding. Coroutines launched on
     * viewLifecycleOwner are cancelled before that point, so they never read it.
     */
    private val binding get() = _binding!!
    private val viewModel: MainViewModel by activityViewModels()
    private val args: DetailFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = viewModel.getItemById(args.itemId)
        // An id with no matching item leaves the screen at once. The return keeps the rest of the
        // setup from running against a null item.
        if (item == null) { findNavController().popBackStack(); return }
        binding.ivBackdrop.loadImage(item.displayHeroImage)
        if (item.isChannel) binding.ivPosterFloat.visibility = View.GONE
        else binding.ivPosterFloat.loadImage(item.displayPoster)
        binding.tvTitle.text = item.name
        binding.tvCategory.text = item.category
        binding.tvDescription.text = item.description?.takeIf { it.isNotBlank() } ?: ""
        val meta = StringBuilder()
        val year = item.year ?: ""
        val rating = item.rating ?: ""
        if (year.isNotBlank()) meta.append(year)
        // Ratings of "0" or "0.0" count as missing. Year "2020" with rating "7.5" gives "2020  ★
        // 7.5". A blank year with rating "7.5" gives just "7.5", with no star. Year "2020" with
        // rating "0" gives "2020".
        if (rating.isNotBlank() && rating != "0" && rating != "0.0") {
            if (meta.isNotEmpty()) meta.append("  ★ ")
            meta.append(rating)
        }
        val metaText = meta.toString()
        binding.tvMeta.text = metaText
        // With neither year nor rating, the meta row is removed from the layout rather than left
        // as an empty gap.
        binding.tvMeta.visibility = if (metaText.isNotBlank()) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        updateFavoriteIcon(item)
        // The icon is read after the toggle's Job finishes, so it shows the new state.
        binding.btnFavorite.setOnClickListener { val toggle = viewModel.toggleFavorite(item); viewLifecycleOwner.lifecycleScope.launch { toggle.join(); updateFavoriteIcon(item) } }
        // The channel check runs first, so an item flagged as both channel and series is set up as
        // a channel.
        if (item.isChannel) setupChannel(item) else if (item.isSeries) setupSeries(item) else setupMovie(item)
    }

    private fun updateFavoriteIcon(item: ContentItem) {
        // The lookup runs in a coroutine tied to the view lifecycle. A result that arrives after
        // the view is destroyed is cancelled and never touches the nulled binding.
        viewLifecycleOwner.lifecycleScope.launch { val isFav = viewModel.isFavorite(item.id); binding.btnFavorite.setImageResource(if (isFav) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline) }
    }

    // ── قناة — تشغيل داخلي ───────────────────────────────────────
    private fun setupChannel(item: ContentItem) {
        binding.episodesGroup.visibility = View.GONE
        binding.statsRow.visibility = View.GONE
        binding.btnPlayExternal.visibility = View.GONE  // لا يوجد زر خارجي
        // The list holds the non-blank mirrors in a fixed order. The item's url is used only when
        // no mirror exists.
        val sources = buildSourceList(item.mirrorUrls, item.url)
        if (sources.isEmpty()) { binding.sourcesGroup.visibility = View.GONE; binding.btnPlayMain.visibility = View.GONE; return }
        // Both the chip callback and the play listener capture this variable, so the last chip
        // tapped decides which URL plays. It starts as the first source, which is the chip that
        // setupSourceChips checks.
        var selectedSource = sources.first()
        setupSourceChips(sources) { selected ->
            selectedSource = selected
            binding.btnPlayMain.text = playButtonLabel("مشاهدة البث", selected, sources.size)
        }
        binding.btnPlayMain.text = playButtonLabel("مشاهدة البث", selectedSource, sources.size)
        binding.btnPlayMain.visibility = View.VISIBLE
        binding.btnPlayMain.setOnClickListener {
            // The copy replaces only url, so the player gets the chosen mirror and keeps every
            // other field of the item.
            playChannelInternal(item.copy(url = selectedSource.url))
        }
    }

    private fun playChannelInternal(item: ContentItem) {
        val intent = Intent(requireContext(), ChannelPlayerActivity::class.java).apply {
            putExtra(ChannelPlayerActivity.EXTRA_ITEM, item)
        }
        startActivity(intent)
    }

    // ── فيلم — تشغيل عبر تطبيق خارجي ─────────────────────────────
    private fun setupMovie(item: ContentItem) {
        binding.episodesGroup.visibility = View.GONE
        binding.statsRow.visibility = View.GONE
        binding.btnPlayExternal.visibility = View.GONE
        val sources = buildSourceList(item.mirrorUrls, item.url)
        if (sources.isEmpty()) { binding.sourcesGroup.visibility = View.GONE; binding.btnPlayMain.visibility = View.GONE; return }
        var selectedSource = sources.first()
        setupSourceChips(sources) { selected ->
            selectedSource = selected
            binding.btnPlayMain.text = playButtonLabel("تشغيل الفيلم", selected, sources.size)
        }
        binding.btnPlayMain.visibility = View.VISIBLE
        binding.btnPlayMain.text = playButtonLabel("تشغيل الفيلم", selectedSource, sources.size)
        binding.btnPlayMain.setOnClickListener {
            // indexOf finds the selected source by equality. coerceAtLeast(0) falls back to the
            // first source if it returns -1.
            requireContext().openStandalonePlayerApp(
                item.name,
                sources,
                sources.indexOf(selectedSource).coerceAtLeast(0),
                parseHeaders(item.streamHeaders),
            )
        }
    }

    // ── مسلسل ────────────────────────────────────────────────────
    private fun setupSeries(item: ContentItem) {
        binding.btnPlayMain.visibility = View.GONE
        binding.btnPlayExternal.visibility = View.GONE
        binding.sourcesGroup.visibility = View.GONE
        // Series choose sources per episode, so leftover source chips are cleared and the group
        // stays hidden.
        binding.sourceChipGroup.removeAllViews()
        val episodes = item.episodes
        if (episodes.isNullOrEmpty()) { binding.episodesGroup.visibility = View.GONE; binding.statsRow.visibility = View.GONE; return }
        // Seasons are deduplicated and sorted ascending, so episode seasons [2, 1, 2, 1] become
        // [1, 2]. Chip order therefore does not depend on the order of the episodes.
        val seasons = episodes.map { it.season }.distinct().sorted()
        binding.statsRow.visibility = View.VISIBLE
        binding.tvSeasonsCount.text = "${seasons.size} ${if (seasons.size == 1) "موسم" else "مواسم"}"
        binding.tvEpisodesCount.text = "${episodes.size} حلقة"
        binding.episodesGroup.visibility = View.VISIBLE
        binding.rvEpisodes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEpisodes.setHasFixedSize(false)
        buildSeasonChips(seasons, episodes, item)
    }

    private fun buildSeasonChips(seasons: List<Int>, episodes: List<Episode>, item: ContentItem) {
        binding.seasonChipGroup.removeAllViews()
        // The all-episodes chip is added first and starts checked, which matches the full list
        // shown at the end of this method.
        val allChip = makeChip("الكل", true); allChip.setOnClickListener { showEpisodes(episodes, item) }; binding.seasonChipGroup.addView(allChip)
        seasons.forEach { season ->
            val chip = makeChip("الموسم $season", false)
            // Each tap filters the full episode list again, so a season chip always shows exactly
            // that season's episodes.
            chip.setOnClickListener { showEpisodes(episodes.filter { it.season == season }, item) }
            binding.seasonChipGroup.addView(chip)
        }
        showEpisodes(episodes, item)
    }

    private fun makeChip(label: String, selected: Boolean): Chip = Chip(requireContext()).apply {
        text = label; isCheckable = true; isChecked = selected
    }

    private fun showEpisodes(episodes: List<Episode>, item: ContentItem) {
        // A new adapter is created on every call, so switching chips replaces the whole list
        // instead of updating it.
        val adapter = EpisodeAdapter(episodes) { episode ->
            val eSources = buildSourceList(episode.mirrorUrls, episode.url)
            if (eSources.isEmpty()) { requireContext().toast("لا توجد مصادر لهذه الحلقة"); return@EpisodeAdapter }
            val title = "${item.name} · S${episode.season}E${episode.episode}"
            // A single source plays at once. With several sources, a picker dialog asks first,
            // then plays from the chosen index.
            if (eSources.size == 1) requireContext().openStandalonePlayerApp(title, eSources, 0, parseHeaders(item.streamHeaders))
            else showSourcePicker(title, eSources) { selected -> requireContext().openStandalonePlayerApp(title, eSources, eSources.indexOf(selected).coerceAtLeast(0), parseHeaders(item.streamHeaders)) }
        }
        binding.rvEpisodes.adapter = adapter
    }

    private fun buildSourceList(mirrorUrls: MirrorUrls?, fallbackUrl: String?): List<HostedProviderSource> {
        val sources = mutableListOf<HostedProviderSource>()
        // Mirrors are added in this order: Player4Me, LuluStream, DoodStream, Streamtape, Uqload.
        // Null or blank entries are skipped. This order sets the chip order and makes index 0 the
        // default.
        mirrorUrls?.player4me?.takeIf { it.isNotBlank() }?.let { sources.add(HostedProviderSource(label = "Player4Me", url = it, providerName = "Player4Me", providerKey = "player4me_sync")) }
        mirrorUrls?.lulustream?.takeIf { it.isNotBlank() }?.let { sources.add(HostedProviderSource(label = "LuluStream", url = it, providerName = "LuluStream", providerKey = "lulustream_sync")) }
        mirrorUrls?.doodstream?.takeIf { it.isNotBlank() }?.let { sources.add(HostedProviderSource(label = "DoodStream", url = it, providerName = "DoodStream", providerKey = "doodstream_sync")) }
        mirrorUrls?.streamtape?.takeIf { it.isNotBlank() }?.let { sources.add(HostedProviderSource(label = "Streamtape", url = it, providerName = "Streamtape", providerKey = "streamtape_sync")) }
        mirrorUrls?.uqload?.takeIf { it.isNotBlank() }?.let { sources.add(HostedProviderSource(label = "Uqload", url = it, providerName = "Uqload", providerKey = "uqload_sync")) }
        // The fallback is used only when no mirror was added. With no mirrors and url "x", the
        // result is one "Default" source. With neither, the list is empty and the callers hide
        // playback.
        if (sources.isEmpty() && !fallbackUrl.isNullOrBlank()) sources.add(HostedProviderSource(label = "Default", url = fallbackUrl, providerName = "Default", providerKey = "default"))
        return sources
    }

    private fun setupSourceChips(sources: List<HostedProviderSource>, onPick: (HostedProviderSource) -> Unit) {
        binding.sourceChipGroup.removeAllViews()
        // The chip row appears only with two or more sources. A single source still gets its chip
        // added, but the row stays hidden.
        binding.sourcesGroup.visibility = if (sources.size > 1) View.VISIBLE else View.GONE
        sources.forEachIndexed { i, s ->
            val chip = makeChip(s.label, i == 0)
            chip.setOnClickListener { onPick(s) }
            binding.sourceChipGroup.addView(chip)
        }
    }

    /**
     * The source label is appended only when there is a choice. With three sources and
     * "LuluStream" selected, the result is the prefix followed by "  •  LuluStream". With one
     * source, the result is the bare prefix.
     */
    private fun playButtonLabel(prefix: String, source: HostedProviderSource, sourceCount: Int): String =
        if (sourceCount > 1) "$prefix  •  ${source.label}" else prefix

    private fun showSourcePicker(title: String, sources: List<HostedProviderSource>, onPick: (HostedProviderSource) -> Unit) {
        // The labels are built from the same list in the same order, so the tapped index i maps
        // straight back to sources[i].
        MaterialAlertDialogBuilder(requireContext()).setTitle(title).setItems(sources.map { it.label }.toTypedArray()) { _, i -> onPick(sources[i]) }.show()
    }

    private fun parseHeaders(raw: String): Map<String, String> {
        // Only text that starts with a brace after trimming is parsed. Any other text returns an
        // empty map without trying.
        val json = raw.trim().takeIf { it.startsWith("{") } ?: return emptyMap()
        // Keys whose value is blank are dropped, so {"Referer":"a","X":""} gives {Referer=a}.
        // Malformed JSON is caught and yields an empty map, so the player still starts without
        // headers.
        return try { val obj = JSONObject(json); buildMap { obj.keys().forEach { key -> val value = obj.optString(key, "").takeIf { it.isNotBlank() } ?: return@forEach; put(key, value) } } }
        catch (_: Exception) { emptyMap() }
    }

    /**
     * Nulling the binding releases the view hierarchy, which the fragment may outlive while it
     * sits on the back stack.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
