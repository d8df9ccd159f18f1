/*
 * DataStore preference keys for the cached category JSON payload and its catalog version number.
 */
package ru.selbedex.app.feature.category.data.repository

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object CategoryCacheKeys {
    val payload = stringPreferencesKey("categories_payload_v1")
    val catalogVersion = longPreferencesKey("categories_catalog_version_v1")
}
