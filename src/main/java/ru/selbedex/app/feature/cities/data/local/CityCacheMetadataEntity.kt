/*
 * Room row for cache metadata; the key defaults to cities, the only key the DAO query reads.
 */
package ru.selbedex.app.feature.cities.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city_cache_metadata")
data class CityCacheMetadataEntity(
    @PrimaryKey
    val key: String = CACHE_KEY,
    val refreshedAt: Long,
) {
    companion object {
        const val CACHE_KEY = "cities"
    }
}
