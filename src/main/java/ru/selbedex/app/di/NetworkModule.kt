/*
 * Builds the app's HTTP stack for Hilt in dependency order. The Json settings and the logging
 * interceptor need no inputs. The OkHttp client takes AuthInterceptor and the logger. Retrofit
 * takes that client and the Json, and each feature API is created from Retrofit. Every provider
 * here is @Singleton in SingletonComponent, so each object is made once for the app's lifetime and
 * shared by everything that injects it. A change to the client or the Json reaches every API at
 * once.
 */
package ru.selbedex.app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.BuildConfig
import ru.selbedex.app.core.network.ApiConstants
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.app.core.realtime.BroadcastAuthApi
import ru.selbedex.app.feature.auth.data.api.AuthV1Api
import ru.selbedex.app.feature.cities.data.api.CitiesApi
import ru.selbedex.app.feature.conversation.data.api.ConversationsApi
import ru.selbedex.app.feature.dashboard.data.DashboardApi
import ru.selbedex.app.feature.dispute.data.api.DisputesV1Api
import ru.selbedex.app.feature.favorite.data.api.FavoritesV1Api
import ru.selbedex.app.feature.feedback.data.api.FeedbackApi
import ru.selbedex.app.feature.help.data.HelpApi
import ru.selbedex.app.feature.media.data.api.MediaApi
import ru.selbedex.app.feature.notification.data.api.NotificationsV1Api
import ru.selbedex.app.feature.offer.data.api.OffersApi
import ru.selbedex.app.feature.order.data.api.GeocodingApi
import ru.selbedex.app.feature.order.data.api.OrdersApi
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.review.data.api.ReviewsV1Api
import ru.selbedex.app.feature.wallet.data.api.WalletV1Api

/**
 * One OkHttp client, one [Json] and one Retrofit on [BuildConfig.BASE_URL]; every API below is
 * created from that Retrofit, so the session header and error handling are the same everywhere.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Unknown keys are skipped so new server fields don't break decoding; defaults are not
     * encoded, so a request with nullable defaults sends only the fields a caller set.
     */
    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // If this were off, a response with any field not declared in its model would throw during
        // decoding instead of being read.
        ignoreUnknownKeys = true
    }

    /** Bodies (and the bearer token) are logged only in debug builds. */
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            // BODY buffers and prints full request and response bodies. NONE lets calls pass
            // through with nothing logged.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

    /**
     * The auth interceptor runs first, so the logger sees the request with its token and the
     * response before the session reacts to a 401/403.
     */
    @Provides
    @Singleton
    fun provideOkHttp(
        authInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(ApiConstants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(ApiConstants.READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(ApiConstants.WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

    /**
     * Requests go out through the shared OkHttpClient, so both interceptors and the timeouts
     * apply. Bodies are converted by the shared Json as application/json. Retrofit rejects a base
     * URL whose path does not end in a slash, so BASE_URL needs its trailing slash or this
     * provider throws when first injected.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, json: Json): Retrofit =
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    /**
     * retrofit.create builds a proxy that turns each annotated interface method into an HTTP call;
     * it is made once here and then reused.
     */
    @Provides
    @Singleton
    fun provideAuthV1Api(retrofit: Retrofit): AuthV1Api = retrofit.create(AuthV1Api::class.java)

    /**
     * Realtime auth calls use the same client and base URL as the REST APIs, so they pass through
     * the same interceptors.
     */
    @Provides
    @Singleton
    fun provideBroadcastAuthApi(retrofit: Retrofit): BroadcastAuthApi = retrofit.create(BroadcastAuthApi::class.java)

    @Provides
    @Singleton
    fun provideCitiesApi(retrofit: Retrofit): CitiesApi = retrofit.create(CitiesApi::class.java)

    @Provides
    @Singleton
    fun provideConversationsApi(retrofit: Retrofit): ConversationsApi = retrofit.create(ConversationsApi::class.java)

    /**
     * Like every API here, this instance is tied to the one Retrofit, so a change to that
     * Retrofit's URL or converter reaches it too.
     */
    @Provides
    @Singleton
    fun provideDashboardApi(retrofit: Retrofit): DashboardApi = retrofit.create(DashboardApi::class.java)

    @Provides
    @Singleton
    fun provideDisputesV1Api(retrofit: Retrofit): DisputesV1Api = retrofit.create(DisputesV1Api::class.java)

    @Provides
    @Singleton
    fun provideFavoritesV1Api(retrofit: Retrofit): FavoritesV1Api = retrofit.create(FavoritesV1Api::class.java)

    @Provides
    @Singleton
    fun provideFeedbackApi(retrofit: Retrofit): FeedbackApi = retrofit.create(FeedbackApi::class.java)

    @Provides
    @Singleton
    fun provideGeocodingApi(retrofit: Retrofit): GeocodingApi = retrofit.create(GeocodingApi::class.java)

    @Provides
    @Singleton
    fun provideHelpApi(retrofit: Retrofit): HelpApi = retrofit.create(HelpApi::class.java)

    @Provides
    @Singleton
    fun provideMediaApi(retrofit: Retrofit): MediaApi = retrofit.create(MediaApi::class.java)

    @Provides
    @Singleton
    fun provideNotificationsV1Api(retrofit: Retrofit): NotificationsV1Api = retrofit.create(NotificationsV1Api::class.java)

    @Provides
    @Singleton
    fun provideOffersApi(retrofit: Retrofit): OffersApi = retrofit.create(OffersApi::class.java)

    @Provides
    @Singleton
    fun provideOrdersApi(retrofit: Retrofit): OrdersApi = retrofit.create(OrdersApi::class.java)

    @Provides
    @Singleton
    fun provideProfileV1Api(retrofit: Retrofit): ProfileV1Api = retrofit.create(ProfileV1Api::class.java)

    @Provides
    @Singleton
    fun provideReviewsV1Api(retrofit: Retrofit): ReviewsV1Api = retrofit.create(ReviewsV1Api::class.java)

    /**
     * A new service interface needs one more provider like these. Injecting one without a binding
     * fails the Dagger graph at build time.
     */
    @Provides
    @Singleton
    fun provideWalletV1Api(retrofit: Retrofit): WalletV1Api = retrofit.create(WalletV1Api::class.java)
}
