/*
 * Tells Dagger how to build the WalletApi client from the shared Retrofit instance.
 */
package ru.selbedex.app.feature.wallet.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.wallet.data.api.WalletApi

@Module
object WalletModule {
    /**
     * Built once per singleton component, then reused on later injections.
     */
    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): WalletApi = retrofit.create(WalletApi::class.java)
}
