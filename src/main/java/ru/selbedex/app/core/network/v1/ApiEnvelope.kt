package ru.selbedex.app.core.network.v1

import kotlinx.serialization.Serializable

/**
 * The v1 API wraps every payload as `{"data": …, "meta": {…}}`; meta defaults to empty paging
 * fields, so responses without it still deserialize.
 */
@Serializable
data class ApiEnvelope<T>(
    val data: T,
    val meta: PaginationMeta = PaginationMeta(),
)
