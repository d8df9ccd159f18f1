package ru.selbedex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/**
 * An uploaded file. Property names are the JSON keys; a file may be attached to an order only once
 * its scan_status is "clean", and a missing status counts as not yet scanned.
 */
@Serializable
data class MediaDto(
    val id: String,
    val mime_type: String,
    val url: String? = null,
    val original_name: String? = null,
    val scan_status: String? = null,
)
