/*
 * Serializable pagination metadata where every field is nullable and defaults to null, so keys
 * missing from decoded input leave those fields null.
 */
package ru.selbedex.app.core.network.v1

import kotlinx.serialization.Serializable

@Serializable
data class PaginationMeta(
    val current_page: Int? = null,
    val per_page: Int? = null,
    val total: Int? = null,
    val last_page: Int? = null,
    val catalog_version: Long? = null,
    val version: Long? = null,
    val updated_at: String? = null
)
