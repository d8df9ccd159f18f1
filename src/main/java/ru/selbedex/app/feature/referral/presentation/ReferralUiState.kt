/*
 * Screen state whose defaults mean loading, with no data and no error yet.
 */
package ru.selbedex.app.feature.referral.presentation

import ru.selbedex.app.feature.referral.data.api.ReferralSummaryDto

data class ReferralUiState(
    val loading: Boolean = true,
    val data: ReferralSummaryDto? = null,
    val error: String? = null,
)
