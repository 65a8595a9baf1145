/*
 * Room row for one saved favorite, keyed by item id, with addedAt defaulting to creation time.
 */
package com.drarovio.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val id: String,
    val type: String,
    val name: String,
    val poster: String,
    val category: String,
    val addedAt: Long = System.currentTimeMillis(),
)
