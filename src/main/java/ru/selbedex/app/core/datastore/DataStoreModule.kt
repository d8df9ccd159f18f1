package ru.selbedex.app.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The one preferences file behind the session and the theme setting; the delegate keeps a single
 * instance per process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "session")

/**
 * Фабрика DataStore.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {
    /**
     * Singleton scope gives every consumer the same instance, since DataStore forbids two active
     * instances over one file.
     */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        context.dataStore
}
