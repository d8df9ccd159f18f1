package ru.selbedex.app.feature.conversation.data.dto

import kotlinx.serialization.Serializable

/** Body of `POST conversations/{conversation}/messages`. */
@Serializable
data class SendMessageRequest(
    val body: String,
)
