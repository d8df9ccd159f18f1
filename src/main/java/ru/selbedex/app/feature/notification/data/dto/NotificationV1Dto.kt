/*
 * Serializable notification whose type-specific payload stays a raw JSON object, and whose read
 * and creation times may be absent.
 */
package ru.selbedex.app.feature.notification.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class NotificationV1Dto(
  val id: String,
  val type: String,
  val data: JsonObject,
  val read_at: String? = null,
  val created_at: String? = null,
)
