/*
 * Gives Dagger one UploadApi for the whole graph, generated by Retrofit from the Retrofit instance
 * it injects.
 */
package ru.selbedex.app.feature.upload.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.selbedex.app.feature.upload.data.api.UploadApi

@Module
object UploadModule {

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): UploadApi = retrofit.create(UploadApi::class.java)
}
