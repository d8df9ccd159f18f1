/*
 * Dagger module that builds ReferralApi from the shared Retrofit instance.
 */
package ru.selbedex.app.feature.referral.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

import ru.selbedex.app.feature.referral.data.api.ReferralApi

@Module
object ReferralModule {
    /**
     * Scoped so Retrofit.create runs once per component.
     */
    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): ReferralApi = retrofit.create(ReferralApi::class.java)
}
