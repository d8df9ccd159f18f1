package ru.selbedex.app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.selbedex.app.core.common.AppInfo

/**
 * App-wide values that are not tied to the network or the session.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * This binding is unscoped, so each injection point gets its own AppInfo.
     */
    @Provides
    fun provideAppInfo(): AppInfo = AppInfo()
}
