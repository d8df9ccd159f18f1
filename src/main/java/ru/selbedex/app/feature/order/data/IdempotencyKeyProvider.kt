package ru.selbedex.app.feature.order.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One preferences file named "idempotency" per process; DataStore forbids two live instances for
 * the same file, so this delegate must stay the only one.
 */
private val Context.idempotencyStore: DataStore<Preferences> by preferencesDataStore("idempotency")
