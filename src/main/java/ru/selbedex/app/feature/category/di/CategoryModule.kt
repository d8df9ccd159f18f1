/*
 * Wires the category feature into Dagger: requests for CategoryRepository get
 * CategoryRepositoryImpl, and CategoryApi is built from the shared Retrofit instance, both as
 * singletons.
 */
package ru.selbedex.app.feature.category.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import jakarta.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.category.data.api.CategoryApi
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.category.data.repository.CategoryRepositoryImpl

@Module
abstract class CategoryModule {

    @Binds
    @Singleton
    abstract fun bindCategoryRepository(impl: CategoryRepositoryImpl): CategoryRepository

    /**
     * The Provides method sits in the companion so it can live beside the abstract Binds method.
     */
    companion object {
        @Provides
        @Singleton
        fun provideCategoryApi(retrofit: Retrofit): CategoryApi =
            retrofit.create(CategoryApi::class.java)
    }
}
