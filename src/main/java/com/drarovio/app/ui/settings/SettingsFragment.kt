/*
 * Lets the user change preferences stored through SettingsManager. Each label and each dialog's
 * preselected choice is read back from the stored value whenever it is needed. A theme change is
 * saved and then recreates the hosting activity. A subtitle change rewrites the labels in place.
 * The refresh row calls load() on the activity-scoped MainViewModel before leaving the screen. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.drarovio.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drarovio.app.R
import com.drarovio.app.data.SettingsManager
import com.drarovio.app.databinding.FragmentSettingsBinding
import com.drarovio.app.ui.MainViewModel
import com.drarovio.app.util.toast

/**
 * شاشة الإعدادات: الثيم (كلاسيك/ملكي/ذهبي)، لغة الواجهة (عربي/إنجليزي)،
 * تفضيل لغة الترجمة الافتراضية، تحديث القنوات. مبنية بـ ViewBinding + XML layout.
 */
class SettingsFragment : Fragment() {

    /**
     * Nullable backing field so the view can be released in onDestroyView; the binding getter
     * throws if used outside that window.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this is the same MainViewModel instance other fragments of the
     * activity receive.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()

        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding.tvVersion.text = "v1.0"

        refreshLabels()

        binding.rowTheme.setOnClickListener { showThemeDialog() }
        // Swatches apply a theme directly, skipping the dialog.
        binding.swatchClassic.setOnClickListener { applyTheme(SettingsManager.THEME_CLASSIC) }
        binding.swatchRoyal.setOnClickListener { applyTheme(SettingsManager.THEME_ROYAL) }
        binding.swatchGold.setOnClickListener { applyTheme(SettingsManager.THEME_GOLD) }

        binding.rowLanguage.setOnClickListener { showLanguageDialog() }
        binding.rowSubtitle.setOnClickListener { showSubtitleDialog() }

        // The shared view model outlives this fragment, so popping the back stack right after
        // load() does not discard it.
        binding.rowRefresh.setOnClickListener {
            ctx.toast(getString(R.string.refreshing))
            viewModel.load()
            findNavController().popBackStack()
        }
    }

    /**
     * Unrecognised stored values fall back: any theme other than royal or gold shows classic, any
     * language but English shows Arabic, and any subtitle value but English or off shows Arabic.
     */
    private fun refreshLabels() {
        val ctx = requireContext()
        binding.tvThemeValue.text = when (SettingsManager.getTheme(ctx)) {
            SettingsManager.THEME_ROYAL -> getString(R.string.theme_royal)
            SettingsManager.THEME_GOLD -> getString(R.string.theme_gold)
            else -> getString(R.string.theme_classic)
        }
        binding.tvLanguageValue.text = if (SettingsManager.getLanguage(ctx) == SettingsManager.LANG_ENGLISH)
            getString(R.string.lang_english) else getString(R.string.lang_arabic)
        binding.tvSubtitleValue.text = when (SettingsManager.getSubtitleLanguage(ctx)) {
            SettingsManager.SUB_ENGLISH -> getString(R.string.lang_english)
            SettingsManager.SUB_OFF -> getString(R.string.subtitle_off)
            else -> getString(R.string.lang_arabic)
        }
    }

    private fun showThemeDialog() {
        val opts = arrayOf(getString(R.string.theme_classic), getString(R.string.theme_royal), getString(R.string.theme_gold))
        val keys = arrayOf(SettingsManager.THEME_CLASSIC, SettingsManager.THEME_ROYAL, SettingsManager.THEME_GOLD)
        // indexOf gives -1 for a stored value not in keys, which coerceAtLeast turns into 0,
        // preselecting the first option. opts and keys must stay in the same order because the
        // click index i picks from keys.
        val cur = keys.indexOf(SettingsManager.getTheme(requireContext())).coerceAtLeast(0)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_theme)
            .setSingleChoiceItems(opts, cur) { d, i ->
                d.dismiss()
                applyTheme(keys[i])
            }.show()
    }

    private fun applyTheme(theme: String) {
        val ctx = requireContext()
        // Tapping the current theme returns here without saving or recreating. Otherwise
        // recreate() rebuilds the activity, so no label refresh is done.
        if (SettingsManager.getTheme(ctx) == theme) return
        SettingsManager.setTheme(ctx, theme)
        requireActivity().recreate()
    }

    private fun showLanguageDialog() {
        val opts = arrayOf(getString(R.string.lang_arabic), getString(R.string.lang_english))
        val keys = arrayOf(SettingsManager.LANG_ARABIC, SettingsManager.LANG_ENGLISH)
        val cur = keys.indexOf(SettingsManager.getLanguage(requireContext())).coerceAtLeast(0)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_app_language)
            .setSingleChoiceItems(opts, cur) { d, i ->
                d.dismiss()
                // The language is written only when the choice differs from the stored one.
                if (SettingsManager.getLanguage(requireContext()) != keys[i]) {
                    SettingsManager.setLanguage(requireContext(), keys[i])
                }
            }.show()
    }

    private fun showSubtitleDialog() {
        val opts = arrayOf(
            getString(R.string.lang_arabic),
            getString(R.string.lang_english),
            getString(R.string.subtitle_off),
        )
        val keys = arrayOf(SettingsManager.SUB_ARABIC, SettingsManager.SUB_ENGLISH, SettingsManager.SUB_OFF)
        val cur = keys.indexOf(SettingsManager.getSubtitleLanguage(requireContext())).coerceAtLeast(0)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_subtitle_language)
            .setMessage(R.string.settings_subtitle_hint)
            .setSingleChoiceItems(opts, cur) { d, i ->
                d.dismiss()
                val ctx = requireContext()
                // There is no recreate on this path, so refreshLabels is called to show the new
                // subtitle choice.
                SettingsManager.setSubtitleLanguage(ctx, keys[i])
                refreshLabels()
            }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy.
        _binding = null
    }
}
