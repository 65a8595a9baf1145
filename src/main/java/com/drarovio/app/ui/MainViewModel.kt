/*
 * Holds one screen's content list and loads it from the repository when the view model is created
 * and again on each load call, publishing Loading, then Success or Error, through a read-only
 * StateFlow. Every other call passes straight through to the repository. Favorite toggling runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.drarovio.app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drarovio.app.DraroVioApp
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.data.model.FavoriteEntity
import com.drarovio.app.data.repository.ContentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The application must be DraroVioApp; any other Application type fails this cast when the view
     * model is created.
     */
    private val repo: ContentRepository = (app as DraroVioApp).repository

    private val _state = MutableStateFlow<UiState<List<ContentItem>>>(UiState.Loading)
    val state: StateFlow<UiState<List<ContentItem>>> = _state

    val favorites: Flow<List<FavoriteEntity>> = repo.favoritesFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Setting Loading first means a repeated load shows the loading state again before the
            // new result replaces the old list or error.
            _state.value = UiState.Loading
            // The repository reports failures through Result instead of throwing.
            repo.fetchContent().fold(
                onSuccess = { list -> _state.value = UiState.Success(list) },
                onFailure = { t -> _state.value = UiState.Error(t.message ?: "Connection error") }
            )
        }
    }

    fun getItemById(id: String) = repo.getItemById(id)

    fun channels() = repo.channels()
    fun movies()   = repo.movies()
    fun series()   = repo.series()

    fun search(q: String) = repo.search(q)

    /**
     * Returns the Job so callers can wait for the toggle to finish or cancel it.
     */
    fun toggleFavorite(item: ContentItem): Job = viewModelScope.launch {
        repo.toggleFavorite(item)
    }

    suspend fun isFavorite(id: String) = repo.isFavorite(id)
}
