/*
 * Implements CityCacheMetadataDao on a RoomDatabase, running each call through performSuspending.
 * Writes go through an insert adapter that binds key and refreshedAt into an INSERT OR REPLACE
 * statement, so a row with the same primary key is overwritten. Reads prepare the fixed SELECT,
 * step once and turn a missing row or a NULL column into null.
 */
package ru.selbedex.app.feature.cities.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CityCacheMetadataDao_Impl(
  __db: RoomDatabase,
) : CityCacheMetadataDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCityCacheMetadataEntity:
      EntityInsertAdapter<CityCacheMetadataEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCityCacheMetadataEntity = object :
        EntityInsertAdapter<CityCacheMetadataEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `city_cache_metadata` (`key`,`refreshedAt`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CityCacheMetadataEntity) {
        // Positions follow the column order in createQuery: 1 is key, 2 is refreshedAt.
        statement.bindText(1, entity.key)
        statement.bindLong(2, entity.refreshedAt)
      }
    }
  }

  /**
   * Runs as a writable call inside a transaction.
   */
  public override suspend fun upsert(metadata: CityCacheMetadataEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCityCacheMetadataEntity.insert(_connection, metadata)
  }

  public override suspend fun refreshedAt(): Long? {
    val _sql: String = "SELECT refreshedAt FROM city_cache_metadata WHERE `key` = 'cities' LIMIT 1"
    // Runs read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed even when stepping or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
