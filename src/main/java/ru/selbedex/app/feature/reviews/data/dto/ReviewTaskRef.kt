/*
 * Carries a task's id and title, nested inside each decoded review.
 */
package ru.selbedex.app.feature.reviews.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewTaskRef(val id: Long, val title: String)
