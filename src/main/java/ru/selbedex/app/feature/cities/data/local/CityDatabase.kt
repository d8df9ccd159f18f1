package ru.selbedex.app.feature.cities.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Local cache of the city list and the time it was last refreshed. No schema is exported: the
 * cache is rebuilt from the server, so there is nothing to migrate.
 */
@Database(
    entities = [CityEntity::class, CityCacheMetadataEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class CityDatabase : RoomDatabase() {
    /**
     * Room supplies these accessors; each one returns the same DAO instance for the life of the
     * database.
     */
    abstract fun cityDao(): CityDao

    abstract fun metadataDao(): CityCacheMetadataDao
}
