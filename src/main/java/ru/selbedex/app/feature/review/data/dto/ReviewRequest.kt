/*
 * Serializable body for posting a review: an integer rating plus an optional comment that defaults
 * to null.
 */
package ru.selbedex.app.feature.review.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewRequest(val rating: Int, val comment: String? = null)
