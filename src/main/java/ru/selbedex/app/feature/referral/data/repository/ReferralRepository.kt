/*
 * Fetches the referral summary from ReferralApi, keeps only the response's data field, and hands
 * the call to safeApiCall so callers get a NetworkResult.
 */
package ru.selbedex.app.feature.referral.data.repository

import javax.inject.Inject

import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.safeApiCall
import ru.selbedex.app.feature.referral.data.api.ReferralApi
import ru.selbedex.app.feature.referral.data.api.ReferralSummaryDto

class ReferralRepository @Inject constructor(
    private val api: ReferralApi
) {
    suspend fun get(): NetworkResult<ReferralSummaryDto> = safeApiCall {
        api.get().data
    }
}
