/*
 * Renders the list entry at a given index as a ReviewCard for the fixed target role. It reads the
 * entry from the list captured at construction, so an index outside that list throws.
 */
package ru.selbedex.app.feature.review.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.feature.review.data.dto.ReviewV1Dto

class ReviewsListItemContent(
    private val items: List<ReviewV1Dto>,
    private val targetRole: UserRole,
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        ReviewCard(items[index], targetRole)
    }
}
