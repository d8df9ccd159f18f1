/*
 * Serializable request body carrying the reason text sent when a dispute is opened.
 */
package ru.selbedex.app.feature.disputes.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateDisputeRequest(val reason: String)
