/*
 * Keeps the fetched content list in memory and stores favorites in Room. Lookup, filter and search
 * methods see an empty list until fetchContent succeeds. Favorite methods go straight to the DAO,
 * apart from the cache.
 */
package com.drarovio.app.data.repository

import com.drarovio.app.data.api.RetrofitClient
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.data.model.FavoriteEntity
import kotlinx.coroutines.flow.Flow

class ContentRepository(private val db: AppDatabase) {

    /**
     * The whole list is replaced on each successful fetch, and a failed fetch keeps the previous
     * list.
     */
    private var cachedItems: List<ContentItem> = emptyList()

    suspend fun fetchContent(): Result<List<ContentItem>> = runCatching {
        val response = RetrofitClient.apiService.getContent()
        cachedItems = response.channels.filter { it.active }
        cachedItems
    }

    fun getCached(): List<ContentItem> = cachedItems

    fun getItemById(id: String): ContentItem? = cachedItems.find { it.id == id }

    fun channels(): List<ContentItem> = cachedItems.filter { it.isChannel }
    fun movies(): List<ContentItem> = cachedItems.filter { it.isMovie }
    fun series(): List<ContentItem> = cachedItems.filter { it.isSeries }

    /**
     * A blank query trims to "", which every name contains, so all cached items match.
     */
    fun search(query: String): List<ContentItem> {
        val q = query.trim().lowercase()
        return cachedItems.filter {
            it.name.lowercase().contains(q) || it.category.lowercase().contains(q)
        }
    }

    /**
     * Checks presence, then deletes or inserts. Re-adding stamps a fresh addedAt, which moves the
     * item to the top of favoritesFlow.
     */
    suspend fun toggleFavorite(item: ContentItem) {
        val dao = db.favoritesDao()
        if (dao.isFavorite(item.id) > 0) {
            dao.delete(item.id)
        } else {
            dao.insert(
                FavoriteEntity(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    poster = item.displayPoster,
                    category = item.category,
                )
            )
        }
    }

    suspend fun isFavorite(id: String): Boolean = db.favoritesDao().isFavorite(id) > 0

    fun favoritesFlow(): Flow<List<FavoriteEntity>> = db.favoritesDao().getAll()
}
