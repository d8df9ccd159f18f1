package ru.selbedex.app.core.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The theme mode the user picked in settings. It lives in the session DataStore but outside
 * [SessionKeys], so signing out keeps it.
 */
@Singleton
class ThemePreferenceRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    /** Nothing stored, or a name no longer known, reads as [ThemeMode.SYSTEM]. */
    val mode: Flow<ThemeMode> = dataStore.data.map { preferences ->
        preferences[THEME_MODE]
            ?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } }
            ?: ThemeMode.SYSTEM
    }

    suspend fun setMode(mode: ThemeMode) {
        dataStore.edit { preferences ->
            preferences[THEME_MODE] = mode.name
        }
    }

    private companion object {
        /** The persisted key name: renaming it loses the saved choice. */
        val THEME_MODE = stringPreferencesKey("theme_mode")
    }
}
