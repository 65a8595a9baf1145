/*
 * Displays a crash stack trace, passed as a string extra, as selectable white text on a dark
 * background inside a ScrollView built in code with no layout resource.
 */
package com.drarovio.app.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the crash stack trace on screen so it can be read with no adb /
 * logcat needed.
 */
class CrashActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers must store the trace under this key. If the extra is missing, the screen shows
         * "No trace".
         */
        const val EXTRA_TRACE = "trace"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val trace = intent.getStringExtra(EXTRA_TRACE) ?: "No trace"
        val scroll = ScrollView(this)
        val tv = TextView(this).apply {
            text = "7a9riTV crashed:\n\n$trace"
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xFF111111.toInt())
            textSize = 12f
            // These are raw pixels, not dp, so the spacing changes with screen density.
            setPadding(32, 64, 32, 32)
            setTextIsSelectable(true)
            gravity = Gravity.TOP
        }
        scroll.setBackgroundColor(0xFF111111.toInt())
        scroll.addView(tv)
        setContentView(scroll)
    }
}
