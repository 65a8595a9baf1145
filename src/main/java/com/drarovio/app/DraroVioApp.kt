/*
 * Application subclass that lazily creates the database and the repository built on it. It
 * installs a process-wide crash handler that sends stack traces to CrashActivity, then restores
 * the saved language.
 */
package com.drarovio.app

import android.app.Application
import android.content.Intent
import android.os.Process
import com.drarovio.app.data.SettingsManager
import com.drarovio.app.data.repository.AppDatabase
import com.drarovio.app.data.repository.ContentRepository
import com.drarovio.app.ui.CrashActivity
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

class DraroVioApp : Application() {

    /**
     * Created on first access, so onCreate does not open the database; repository opens it when
     * repository is first read.
     */
    val db: AppDatabase by lazy { AppDatabase.get(this) }
    val repository: ContentRepository by lazy { ContentRepository(db) }

    override fun onCreate() {
        super.onCreate()

        // ── Global crash handler: show the full stack trace in CrashActivity ──
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            try {
                // Renders the full trace, including causes, as text so it can travel as an Intent
                // extra.
                val sw = StringWriter(); throwable.printStackTrace(PrintWriter(sw))
                // NEW_TASK is required to start an activity from an Application context, and
                // CLEAR_TASK drops the crashed task's activities.
                val intent = Intent(this, CrashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(CrashActivity.EXTRA_TRACE, sw.toString())
                startActivity(intent)
            } catch (_: Throwable) { }
            // Runs whether or not the launch succeeded, so the crashed process never keeps
            // running.
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }

        // Apply saved language
        runCatching { SettingsManager.applyStoredLanguage(this) }
    }
}
