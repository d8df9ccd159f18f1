/*
 * Provides one DisputesApi per singleton component, generated by the shared Retrofit instance from
 * the interface.
 */
package ru.selbedex.app.feature.disputes.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.disputes.data.api.DisputesApi

@Module
object DisputesModule {
    @Provides @Singleton
    fun provideApi(retrofit: Retrofit): DisputesApi = retrofit.create(DisputesApi::class.java)
}
