/*
 * Body of the broadcasting auth reply, which carries only the auth string.
 */
package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

@Serializable
data class BroadcastAuthResponse(val auth: String)
