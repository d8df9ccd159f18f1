/*
 * Room access to the city cache's refresh time: upsert replaces a row with the same key, and
 * refreshedAt reads the row keyed cities.
 */
package ru.selbedex.app.feature.cities.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CityCacheMetadataDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsert(metadata: CityCacheMetadataEntity)

    /**
     * Null when no refresh has been stored.
     */
    @Query("SELECT refreshedAt FROM city_cache_metadata WHERE `key` = 'cities' LIMIT 1")
    suspend fun refreshedAt(): Long?
}
