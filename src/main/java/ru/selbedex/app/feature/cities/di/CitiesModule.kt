/*
 * Hilt binds CityRepositoryImpl as the app-wide CityRepository. Because of @Singleton, every
 * injection point shares one instance for the application's lifetime.
 */
package ru.selbedex.app.feature.cities.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.cities.data.repository.CityRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class CitiesModule {
    @Binds
    @Singleton
    abstract fun bindRepository(impl: CityRepositoryImpl): CityRepository
}
