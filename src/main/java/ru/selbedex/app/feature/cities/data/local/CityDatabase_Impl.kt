/*
 * Room's implementation of CityDatabase for the city cache. It hands out DAOs that are built
 * lazily, creates and drops the two tables, and checks on each open that the tables in the file
 * match their entities. It also names the tables whose changes Room tracks, and that tracking
 * drives the flows the DAOs return. Room calls createOpenDelegate when it opens the file. If a
 * check fails, the ValidationResult text lists the expected table next to the one that was found.
 */
package ru.selbedex.app.feature.cities.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CityDatabase_Impl : CityDatabase() {
  /**
   * DAOs are built on first use and then shared by every caller of this database.
   */
  private val _cityDao: Lazy<CityDao> = lazy {
    // Passing this gives the DAO the database it runs its statements and flows against.
    CityDao_Impl(this)
  }

  private val _cityCacheMetadataDao: Lazy<CityCacheMetadataDao> = lazy {
    CityCacheMetadataDao_Impl(this)
  }

  /**
   * Version 1 schema. The room_master_table row with the identity hash is written by Room's
   * connection manager after createAllTables, so only the entity tables are created here.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database declaration; the same hash is passed as both the identity
    // and the legacy identity argument.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "caeb668fc40c8f8e203a6e52861c0e7f", "caeb668fc40c8f8e203a6e52861c0e7f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is the primary key and name is NOT NULL; region and coordinates may be NULL, matching
        // the nullable fields of CityEntity.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `regionName` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))")
        // One metadata row per key, with the refresh time stored as an integer.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `city_cache_metadata` (`key` TEXT NOT NULL, `refreshedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))")
      }

      // IF EXISTS keeps the drop from failing on a file that lacks one of the tables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `cities`")
        connection.execSQL("DROP TABLE IF EXISTS `city_cache_metadata`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Change tracking is set up on every open; without it the flow from observeAll would not
      // emit again after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Compares each table as it stands in the file with the entity it must hold.
       */
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCities: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not-null, position in the primary key (1 for
        // id, 0 for the other columns), default value and source.
        _columnsCities.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCities.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCities.put("regionName", TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCities.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCities.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCities: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCities: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCities: TableInfo = TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities)
        // read loads the table's real shape from the connection, and equals compares columns,
        // foreign keys and indices; a nullable name column, for example, fails the check.
        val _existingCities: TableInfo = read(connection, "cities")
        if (!_infoCities.equals(_existingCities)) {
          // The method returns at the first mismatch, so city_cache_metadata is then not checked.
          return RoomOpenDelegate.ValidationResult(false, """cities(ru.selbedex.app.feature.cities.data.local.CityEntity).
              | Expected:
              |""".trimMargin() + _infoCities + """
              |
              | Found:
              |""".trimMargin() + _existingCities)
        }
        val _columnsCityCacheMetadata: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCityCacheMetadata.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCityCacheMetadata.put("refreshedAt", TableInfo.Column("refreshedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCityCacheMetadata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCityCacheMetadata: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCityCacheMetadata: TableInfo = TableInfo("city_cache_metadata", _columnsCityCacheMetadata, _foreignKeysCityCacheMetadata, _indicesCityCacheMetadata)
        val _existingCityCacheMetadata: TableInfo = read(connection, "city_cache_metadata")
        if (!_infoCityCacheMetadata.equals(_existingCityCacheMetadata)) {
          return RoomOpenDelegate.ValidationResult(false, """city_cache_metadata(ru.selbedex.app.feature.cities.data.local.CityCacheMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoCityCacheMetadata + """
              |
              | Found:
              |""".trimMargin() + _existingCityCacheMetadata)
        }
        // Both tables match, so the open goes ahead.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both entity tables are tracked; there are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities", "city_cache_metadata")
  }

  public override fun clearAllTables() {
    // The false argument means there are no foreign keys to handle while both tables are emptied.
    super.performClear(false, "cities", "city_cache_metadata")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO reports its converter list, and both lists are empty.
    _typeConvertersMap.put(CityDao::class, CityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CityCacheMetadataDao::class, CityCacheMetadataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // No auto-migration specs exist; at version 1 there is nothing to migrate.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same instance, built on first access.
   */
  public override fun cityDao(): CityDao = _cityDao.value

  public override fun metadataDao(): CityCacheMetadataDao = _cityCacheMetadataDao.value
}
