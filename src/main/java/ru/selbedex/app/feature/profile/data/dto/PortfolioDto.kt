package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/** One portfolio item of the older ProfileApi: an image with a title and a description. */
@Serializable
data class PortfolioDto(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
)
