/*
 * Composable item content that renders the item at a given index as a ReferralUserCard.
 */
package ru.selbedex.app.feature.referral.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.selbedex.app.feature.referral.data.api.ReferralUserDto

private class ReferralUserItemContent(
    private val items: List<Any?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every item rendered here must be a ReferralUserDto, or the cast throws.
        ReferralUserCard(user = items[index] as ReferralUserDto)
    }
}
