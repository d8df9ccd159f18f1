package ru.selbedex.app.feature.offer.data.dto

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.order.data.dto.OfferDto

/** Response of POST /offers/{id}/accept: carries the created assignment id. */
@Serializable
data class OfferAcceptedDto(
    val assignment_id: Long,
    val offer: OfferDto,
)
