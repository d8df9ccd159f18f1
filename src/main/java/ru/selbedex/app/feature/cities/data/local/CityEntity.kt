package ru.selbedex.app.feature.cities.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached city, keyed by the server's id; region and coordinates may be unknown.
 */
@Entity(tableName = "cities")
data class CityEntity(
    @PrimaryKey
    val id: Long,
    val name: String,
    val regionName: String?,
    val latitude: Double?,
    val longitude: Double?,
)
