package ru.selbedex.app.core.network.model

import kotlinx.serialization.Serializable

/**
 * A page of the older API's list endpoints, as the server's paginator renders it.
 */
@Serializable
data class Pagination<T>(
    val data: List<T> = emptyList(),
    val current_page: Int = 1,
    val last_page: Int = 1,
    val per_page: Int? = null,
    val total: Int = data.size,
)
