/*
 * Sealed set of realtime connection states for exhaustive when checks; only Failed carries a
 * reason.
 */
package ru.selbedex.app.core.realtime

sealed interface RealtimeConnectionState {
    data object Connecting : RealtimeConnectionState
    data object Connected : RealtimeConnectionState
    data object Disconnected : RealtimeConnectionState
    data class Failed(val reason: String) : RealtimeConnectionState
}
