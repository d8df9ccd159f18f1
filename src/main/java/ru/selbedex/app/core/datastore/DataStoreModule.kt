package ru.selbedex.app.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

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
