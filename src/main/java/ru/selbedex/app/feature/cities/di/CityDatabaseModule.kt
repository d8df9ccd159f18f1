/*
 * Provides the Room CityDatabase as one application-wide instance, so every consumer of city data
 * shares the same database object.
 */
package ru.selbedex.app.feature.cities.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.selbedex.app.feature.cities.data.local.CityDatabase

@Module
@InstallIn(SingletonComponent::class)
object CityDatabaseModule {
    @Provides
    @Singleton
    fun provideCityDatabase(@ApplicationContext context: Context): CityDatabase =
        Room.databaseBuilder(context, CityDatabase::class.java, "cities.db").build()
}
