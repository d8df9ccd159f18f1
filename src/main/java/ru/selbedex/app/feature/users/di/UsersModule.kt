/*
 * Gives the dependency graph one shared UsersApi instance, which Retrofit generates from the
 * injected Retrofit object.
 */
package ru.selbedex.app.feature.users.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.users.data.api.UsersApi

@Module
object UsersModule {

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): UsersApi = retrofit.create(UsersApi::class.java)
}
