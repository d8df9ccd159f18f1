package ru.selbedex.app.feature.appconfig.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.appconfig.data.api.AppConfigApi

/**
 * Installed in the singleton component, so the API proxy is created once and lives as long as the
 * application.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppConfigModule {
    /**
     * One proxy for the app: the maintenance check and every other reader of the app
     * configuration share it.
     */
    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): AppConfigApi = retrofit.create(AppConfigApi::class.java)
}
