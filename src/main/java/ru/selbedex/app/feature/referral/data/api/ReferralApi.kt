/*
 * Retrofit service that fetches the referral summary with a GET, wrapped in ApiEnvelope.
 */
package ru.selbedex.app.feature.referral.data.api

import retrofit2.http.GET
import ru.selbedex.app.core.network.v1.ApiEnvelope

interface ReferralApi {
    @GET("referrals")
    suspend fun get(): ApiEnvelope<ReferralSummaryDto>
}
