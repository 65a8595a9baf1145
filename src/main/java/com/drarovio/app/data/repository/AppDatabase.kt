/*
 * Process-wide Room database that holds only the favorites table and is opened lazily through
 * get().
 */
package com.drarovio.app.data.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drarovio.app.data.model.FavoriteEntity

@Database(entities = [FavoriteEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The second null check inside the lock stops two racing threads from each building a
         * database, and applicationContext keeps no Activity alive.
         */
        fun get(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "drarovio.db",
                ).build().also { INSTANCE = it }
            }
    }
}
