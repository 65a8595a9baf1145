/*
 * Stores theme, app language and subtitle language as strings in one private SharedPreferences
 * file. It maps those strings onto activity themes and AppCompat per-app locales. Each activity
 * must apply the theme itself before its views inflate. Language is both saved and pushed to
 * AppCompatDelegate.
 */
package com.drarovio.app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.drarovio.app.R

object SettingsManager {

    /**
     * Renaming this file name orphans every setting already saved under the old one.
     */
    private const val PREFS = "drarovio_settings"
    private const val KEY_THEME = "theme"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_SUBTITLE = "subtitle_lang"

    // Themes
    const val THEME_CLASSIC = "classic"
    const val THEME_GOLD = "gold"
    const val THEME_ROYAL = "royal"

    // Languages
    const val LANG_ARABIC = "ar"
    const val LANG_ENGLISH = "en"

    // Subtitles
    const val SUB_OFF = "off"
    const val SUB_ARABIC = "ar"
    const val SUB_ENGLISH = "en"

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // ── Theme ────────────────────────────────────────────────
    fun getTheme(ctx: Context): String =
        prefs(ctx).getString(KEY_THEME, THEME_CLASSIC) ?: THEME_CLASSIC

    /**
     * apply() writes to disk asynchronously, but later reads through the same preferences see the
     * new value at once.
     */
    fun setTheme(ctx: Context, theme: String) =
        prefs(ctx).edit().putString(KEY_THEME, theme).apply()

    /** Call BEFORE setContentView in onCreate */
    fun applyTheme(activity: AppCompatActivity) {
        // Any unrecognised stored string, like THEME_CLASSIC, falls through to the base
        // Theme_DraroVio.
        when (getTheme(activity)) {
            THEME_GOLD  -> activity.setTheme(R.style.Theme_DraroVio_Gold)
            THEME_ROYAL -> activity.setTheme(R.style.Theme_DraroVio_Royal)
            else        -> activity.setTheme(R.style.Theme_DraroVio)
        }
    }

    // ── Language ─────────────────────────────────────────────
    fun getLanguage(ctx: Context): String =
        prefs(ctx).getString(KEY_LANGUAGE, LANG_ARABIC) ?: LANG_ARABIC

    /**
     * Saves before changing locales, because AppCompat may recreate running activities when the
     * application locales change.
     */
    fun setLanguage(ctx: Context, lang: String) {
        prefs(ctx).edit().putString(KEY_LANGUAGE, lang).apply()
        val localeList = LocaleListCompat.forLanguageTags(lang)
        AppCompatDelegate.setApplicationLocales(localeList)
    }

    fun applyStoredLanguage(ctx: Context) {
        val current = AppCompatDelegate.getApplicationLocales()
        // Skips when AppCompat already has an application locale, so an existing choice wins over
        // the stored one. With nothing stored, this falls back to LANG_ARABIC, so "ar" is applied.
        if (current.isEmpty) {
            val lang = getLanguage(ctx)
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(lang)
            )
        }
    }

    // ── Subtitle language ────────────────────────────────────
    fun getSubtitleLanguage(ctx: Context): String =
        prefs(ctx).getString(KEY_SUBTITLE, SUB_ARABIC) ?: SUB_ARABIC

    /**
     * Stores the choice only, and nothing here applies it. The SUB_ constants share the same
     * strings as the LANG_ tags.
     */
    fun setSubtitleLanguage(ctx: Context, lang: String) =
        prefs(ctx).edit().putString(KEY_SUBTITLE, lang).apply()
}
