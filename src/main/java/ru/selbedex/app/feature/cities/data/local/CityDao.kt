/*
 * Room access to the cached city table: observeAll emits rows sorted by name case-insensitively
 * with id breaking ties, and insertAll overwrites rows sharing a primary key.
 */
package ru.selbedex.app.feature.cities.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CityDao {

    @Query("SELECT * FROM cities ORDER BY name COLLATE NOCASE ASC, id ASC")
    fun observeAll(): Flow<List<CityEntity>>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertAll(cities: List<CityEntity>)

    @Query("DELETE FROM cities")
    suspend fun clear()
}
