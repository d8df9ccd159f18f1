/*
 * Dagger module that provides one shared ReviewsApi, built by the injected Retrofit instance.
 */
package ru.selbedex.app.feature.reviews.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.reviews.data.api.ReviewsApi

@Module
object ReviewsModule {

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): ReviewsApi = retrofit.create(ReviewsApi::class.java)
}
