/*
 * Holds connection settings and derives the WebSocket URL from them on each read.
 */
package ru.selbedex.app.core.realtime

data class ReverbConfig(
    val appKey: String,
    val host: String,
    val port: Int,
    val scheme: String,
) {
    val webSocketUrl: String
        get() {
            // Case-insensitive: only https gives wss.
            val ws = if (scheme.equals("https", true)) "wss" else "ws"
            return "$ws://$host:$port/app/$appKey?protocol=7&client=android&version=1.0&flash=false"
        }
}
