/*
 * Serializable reviewer or reviewee record, where avatar and role default to null when absent.
 */
package ru.selbedex.app.feature.review.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewUserV1Dto(val id: Long, val name: String, val avatar: String? = null, val role: String? = null)
