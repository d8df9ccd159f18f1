package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.media.data.dto.MediaDto
import ru.selbedex.app.feature.profile.data.dto.CityV1Dto

/**
 * One order as the v1 API renders it. Property names are the JSON keys; only id, title and status
 * are required, every other key may be absent (and the nullable ones null). Money is in minor
 * units, times are ISO-8601 strings.
 */
@Serializable
data class OrderDto(
    val id: String,
    val title: String,
    val status: String,
    val description: String? = null,
    val budget_amount_minor: Long? = null,
    val currency: String? = null,
    val budget_type: String = "fixed",
    val lifetime_minutes: Int? = null,
    val city: CityV1Dto? = null,
    val category_id: Long? = null,
    val job_category_id: Long? = null,
    val categories: List<WorkCategoryDto> = emptyList(),
    val stops: List<OrderStopRequest> = emptyList(),
    val attachments: List<MediaDto> = emptyList(),
    val customer: OrderCustomerDto? = null,
    val assignment: AssignmentDto? = null,
    val completion_complaint: CompletionComplaintDto? = null,
    val offers_count: Int = 0,
    val unread_offers_count: Int = 0,
    val has_sent_offer: Boolean = false,
    val open_until: String? = null,
    val published_at: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
)
