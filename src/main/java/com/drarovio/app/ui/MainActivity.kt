package com.drarovio.app.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.drarovio.app.R
import com.drarovio.app.data.SettingsManager
import com.drarovio.app.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // SettingsManager.applyTheme installs the visual theme at runtime. Wrap
        // it in runCatching so a failure there can never crash the whole app
        // before setContentView runs. If theme apply fails we simply fall back
        // to whatever theme the manifest declared.
        runCatching { SettingsManager.applyTheme(this) }
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // Wire bottom nav
        binding.bottomNav.setOnItemSelectedListener { item ->
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.nav_home, inclusive = false)
                .build()
            // Reselecting the current tab does nothing, and returning true keeps it checked.
            if (item.itemId == navController.currentDestination?.id) return@setOnItemSelectedListener true
            // Popping to nav_home (kept) means switching tabs never stacks tabs, so Back from any
            // tab returns home. Single-top avoids a duplicate of the same destination.
            navController.navigate(item.itemId, null, navOptions)
            true
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
            val topLevel = setOf(
                R.id.nav_home, R.id.nav_channels, R.id.nav_movies,
                R.id.nav_series, R.id.nav_search, R.id.nav_settings
            )
            // Detail screens leave the last tab checked. This keeps the bar in sync when Back
            // changes the destination.
            if (destination.id in topLevel) {
                binding.bottomNav.menu.findItem(destination.id)?.isChecked = true
            }
        }
    }
}
