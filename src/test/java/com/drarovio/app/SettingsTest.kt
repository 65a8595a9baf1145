/*
 * Tests the settings screen: subtitle, language and theme choices, refresh, version and back. It
 * also tests how a stored theme or language is applied when MainActivity starts. pick taps a row
 * of the latest dialog's list, and primary resolves colorPrimary to tell which theme the current
 * activity instance runs in. Theme and language changes recreate the activity, so those tests keep
 * the ActivityController and call get() again after each change.
 */
package com.drarovio.app

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import com.drarovio.app.data.SettingsManager
import com.drarovio.app.ui.MainActivity
import com.drarovio.app.ui.UiState
import com.drarovio.app.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * The application context, used both for reading SettingsManager values and for resolving
     * expected colors.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Application locales belong to the whole process in AppCompatDelegate. Emptying them after
     * each test keeps one test's language out of the next.
     */
    @After
    fun clearLocales() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())


    private fun MainActivity.openSettings(): SettingsFragment {
        // btn_settings lives on the home screen, so home must be shown before the click.
        shown<androidx.fragment.app.Fragment>(R.id.nav_home)
        findViewById<View>(R.id.btn_settings).performClick()
        return shown(R.id.nav_settings)
    }

    /**
     * Passing resolveRefs as true leaves the final color int in data, comparable with
     * ContextCompat.getColor.
     */
    private fun MainActivity.primary() =
        TypedValue().also { theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }.data

    /**
     * The dialog opens within the row's click, so the latest dialog is the one just opened. index
     * is passed as both position and id.
     */
    private fun pick(index: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, index, index.toLong()) }

    @Test
    fun subtitleChoiceRefreshVersionAndBack() {
        contentApi().use {
            val activity = startApp()
            activity.openSettings()
            assertEquals("v1.0", activity.text(R.id.tv_version))
            activity.findViewById<View>(R.id.row_subtitle).performClick()
            // Row 1 of the subtitle dialog stores "en", and the row then shows English.
            pick(1)
            assertEquals("en", SettingsManager.getSubtitleLanguage(app))
            assertEquals("English", activity.text(R.id.tv_subtitle_value))

            // The refresh row starts a reload and shows a toast. awaitReload waits for the new
            // Success, after which the screen is expected back on home.
            activity.awaitReload { activity.findViewById<View>(R.id.row_refresh).performClick() }
            assertEquals("Refreshing…", ShadowToast.getTextOfLatestToast())
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_home } }

            activity.openSettings()
            activity.findViewById<View>(R.id.btn_back).performClick()
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_home } }
        }
    }

    @Test
    fun swatchesAndTheThemeDialogSaveTheThemeAndRecreateInIt() {
        contentApi().use {
            // A theme change recreates the activity. controller.get() returns the current instance
            // each time, where a kept activity reference would be the destroyed one.
            val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
            awaitMain { controller.get().viewModel.state.value as? UiState.Success }
            // The default theme is expected to resolve brand_red as its primary color.
            assertEquals(ContextCompat.getColor(app, R.color.brand_red), controller.get().primary())
            controller.get().openSettings()
            controller.get().findViewById<View>(R.id.swatch_royal).performClick()
            // The royal swatch recreates the activity, and the wait lasts until the new instance
            // resolves brand_violet.
            awaitMain { controller.get().takeIf { it.primary() == ContextCompat.getColor(app, R.color.brand_violet) } }
            assertEquals(SettingsManager.THEME_ROYAL, SettingsManager.getTheme(app))

            // After recreation the settings fragment is waited for again before its rows are
            // touched.
            controller.get().shown<SettingsFragment>(R.id.nav_settings)
            controller.get().findViewById<View>(R.id.row_theme).performClick()
            // Row 2 of the theme dialog is gold, and the activity recreates with gold_rating as
            // its primary.
            pick(2)
            awaitMain { controller.get().takeIf { it.primary() == ContextCompat.getColor(app, R.color.gold_rating) } }
            assertEquals(SettingsManager.THEME_GOLD, SettingsManager.getTheme(app))
        }
    }

    @Test
    fun anUnknownStoredThemeFallsBackToClassic() {
        // A stored value that names no theme falls back to the red primary. No stub is needed,
        // because only the theme is checked.
        SettingsManager.setTheme(app, "purple")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(ContextCompat.getColor(app, R.color.brand_red), activity.primary())
    }

    @Test
    fun theLanguageDialogSavesAndAppliesTheLocaleAndTheScreenShowsIt() {
        contentApi().use {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            awaitMain { controller.get().viewModel.state.value as? UiState.Success }
            controller.get().openSettings()
            // The label read is the first child of the language row, which renders in whatever
            // locale the recreated activity runs.
            fun choose(index: Int): String {
                controller.get().findViewById<View>(R.id.row_language).performClick()
                pick(index)
                // Android 13 and up apply the app's locales to its configuration; Robolectric, the
                // host here, does not, so the test applies the one the app set and recreates.
                RuntimeEnvironment.setQualifiers(AppCompatDelegate.getApplicationLocales().toLanguageTags())
                controller.recreate()
                controller.get().shown<SettingsFragment>(R.id.nav_settings)
                return (controller.get().findViewById<ViewGroup>(R.id.row_language).getChildAt(0) as TextView).text.toString()
            }
            // Row 1 stores "en" and shows the English label. Row 0 then stores "ar" and shows the
            // Arabic label and value.
            assertEquals("App language", choose(1))
            assertEquals("en", SettingsManager.getLanguage(app))
            assertEquals("لغة التطبيق", choose(0))
            assertEquals("ar", SettingsManager.getLanguage(app))
            assertEquals("العربية", controller.get().text(R.id.tv_language_value))
        }
    }

    @Test
    fun aStoredLanguageIsAppliedOnlyWhenNoneIsActive() {
        // "ar" is stored while "en" is active. applyStoredLanguage leaves "en" in place, and sets
        // "ar" only once the list is empty.
        SettingsManager.setLanguage(app, "ar")
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"))
        SettingsManager.applyStoredLanguage(app)
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        SettingsManager.applyStoredLanguage(app)
        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
