/*
 * Room's implementation of CityDao over the cities table. An insert adapter binds each CityEntity
 * into an INSERT OR REPLACE, observeAll maps rows back into entities, and clear deletes every row.
 * Writes run through performSuspending on the database. Reads go through createFlow, which runs
 * the query again when the cities table changes, so every insertAll or clear sends a new list to
 * collectors.
 */
package ru.selbedex.app.feature.cities.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CityDao_Impl(
  __db: RoomDatabase,
) : CityDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCityEntity: EntityInsertAdapter<CityEntity>
  init {
    this.__db = __db
    // OR REPLACE lets an existing id overwrite its row: inserting id 7 twice leaves one row with
    // the second values.
    this.__insertAdapterOfCityEntity = object : EntityInsertAdapter<CityEntity>() {
      // Column order must match bind indexes 1 to 5 below.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cities` (`id`,`name`,`regionName`,`latitude`,`longitude`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        // Each nullable field is bound as SQL NULL when it is absent, so an unknown region or
        // coordinate stays unknown rather than becoming empty text or 0.0.
        val _tmpRegionName: String? = entity.regionName
        if (_tmpRegionName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRegionName)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLongitude)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction; all rows go in together.
   */
  public override suspend fun insertAll(cities: List<CityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCityEntity.insert(_connection, cities)
  }

  /**
   * Re-runs the query whenever the cities table changes.
   */
  public override fun observeAll(): Flow<List<CityEntity>> {
    // NOCASE folds only ASCII letters, so Cyrillic names sort with case still counting; id breaks
    // ties, e.g. "Kirov" with id 3 comes before "kirov" with id 9.
    val _sql: String = "SELECT * FROM cities ORDER BY name COLLATE NOCASE ASC, id ASC"
    return createFlow(__db, false, arrayOf("cities")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run of the query, and the lookup throws
        // if a column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRegionName: Int = getColumnIndexOrThrow(_stmt, "regionName")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _result: MutableList<CityEntity> = mutableListOf()
        // An empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRegionName: String?
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          _item = CityEntity(_tmpId,_tmpName,_tmpRegionName,_tmpLatitude,_tmpLongitude)
          _result.add(_item)
        }
        _result
      } finally {
        // finally closes the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun clear() {
    val _sql: String = "DELETE FROM cities"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE. The change to the table then makes observeAll emit an
        // empty list.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The DAO needs no type converters; the database's converter map reports this list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
