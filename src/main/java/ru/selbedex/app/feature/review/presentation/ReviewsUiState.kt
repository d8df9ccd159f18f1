/*
 * Immutable screen state, whose defaults describe an idle, empty list with no error.
 */
package ru.selbedex.app.feature.review.presentation

import ru.selbedex.app.feature.review.data.dto.ReviewV1Dto

data class ReviewsUiState(val isLoading: Boolean = false, val reviews: List<ReviewV1Dto> = emptyList(), val error: String? = null)
