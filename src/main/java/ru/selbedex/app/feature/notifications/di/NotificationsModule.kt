/*
 * Wires the notifications feature into the Dagger graph: both repository interfaces resolve to
 * their implementations, and the API is generated from a Retrofit instance supplied elsewhere.
 */
package ru.selbedex.app.feature.notifications.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.notifications.data.api.NotificationsApi
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepository
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepository
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepositoryImpl

@Module
internal abstract class NotificationsModule {

    /**
     * Binds lets Dagger hand out NotificationsRepositoryImpl wherever NotificationsRepository is
     * requested, without writing a factory body.
     */
    @Binds
    @Singleton
    abstract fun bindRepository(implementation: NotificationsRepositoryImpl): NotificationsRepository

    @Binds
    @Singleton
    abstract fun bindFcmTokenRepository(implementation: FcmTokenRepositoryImpl): FcmTokenRepository

    /**
     * Provides methods need a body, so they live in the companion rather than in the abstract
     * class.
     */
    companion object {
        @Provides
        @Singleton
        fun provideApi(retrofit: Retrofit): NotificationsApi =
            retrofit.create(NotificationsApi::class.java)
    }
}
