package ru.selbedex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/** Body of attaching already uploaded files to an order, by their media ids. */
@Serializable
data class AttachMediaRequest(
    val media_ids: List<String>,
)
