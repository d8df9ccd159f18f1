/*
 * Wires the favorites feature into Dagger as singletons. The repository interface resolves to
 * FavoritesRepositoryImpl, and Retrofit generates FavoritesApi.
 */
package ru.selbedex.app.feature.favorites.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.favorites.data.api.FavoritesApi
import ru.selbedex.app.feature.favorites.data.repository.FavoritesRepository
import ru.selbedex.app.feature.favorites.data.repository.FavoritesRepositoryImpl

@Module
abstract class FavoritesModule {

    @Binds
    @Singleton
    abstract fun bindRepository(implementation: FavoritesRepositoryImpl): FavoritesRepository

    companion object {
        /**
         * This sits in the companion object because the abstract module cannot hold method bodies.
         */
        @Provides
        @Singleton
        fun provideApi(retrofit: Retrofit): FavoritesApi =
            retrofit.create(FavoritesApi::class.java)
    }
}
