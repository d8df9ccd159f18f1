/*
 * Serializable error body; errors maps a key to its messages and defaults to null when absent.
 */
package ru.selbedex.app.core.network.v1

import kotlinx.serialization.Serializable

@Serializable
data class ProblemDetails(
    val type: String,
    val title: String,
    val status: Int,
    val detail: String,
    val code: String,
    val errors: Map<String, List<String>>? = null,
)
