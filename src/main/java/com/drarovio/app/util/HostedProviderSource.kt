package com.drarovio.app.util

/** A provider page URL with its display label, provider name and key. */
data class HostedProviderSource(
    val label: String,
    val url: String,
    val providerName: String = "",
    val providerKey: String = "",
)
