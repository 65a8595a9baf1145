/*
 * A load is pending, done with data, or failed; out T lets Loading and Error fit any UiState.
 */
package com.drarovio.app.ui

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
