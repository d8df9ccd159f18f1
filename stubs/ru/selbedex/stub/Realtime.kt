/*
 * Stand-in for the app's realtime server: the Pusher protocol as WebSocketManager speaks it on
 * /app/{key} (connection, ping/pong, private channels authorised through broadcasting/auth) and
 * the events that the REST side sends when state changes.
 */
package ru.selbedex.stub

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class Realtime(private val state: StubState) {
    /** The app key the socket path must carry (`stub.reverbKey`, as the build's settings give it). */
    private val appKey: String = System.getProperty("stub.reverbKey") ?: "selbedex-local"
    private val secret = "stub-secret"
    private val sockets = mutableMapOf<String, WebSocket>()
    private val channels = mutableMapOf<String, MutableSet<String>>()

    /** Who may join a private channel beyond their own user and shift channels (e.g. chat members). */
    val channelRules = mutableListOf<(user: StubUser, channel: String) -> Boolean>()

    fun routes(router: Router) {
        router.route("POST", "broadcasting/auth") { call ->
            val user = call.user
            val socketId = call.form["socket_id"].orEmpty()
            val channel = call.form["channel_name"].orEmpty()
            val own = channel == "private-user.${user.id}" || channel == "private-executor-shifts.${user.id}"
            if (socketId !in sockets || !(own || channelRules.any { it(user, channel) })) {
                throw HttpError(403, "forbidden", "Канал недоступен.")
            }
            Reply(200, buildJsonObject { put("auth", "$appKey:${sign("$socketId:$channel")}") })
        }
    }

    fun upgrade(path: String): MockResponse {
        if (path.substringBefore('?') != appKey) return MockResponse().setResponseCode(404)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            private var socketId = ""

            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@Realtime) {
                socketId = "${Random.nextInt(1, 999_999)}.${Random.nextInt(1, 999_999)}"
                sockets[socketId] = webSocket
                send(webSocket, "pusher:connection_established", null, buildJsonObject {
                    put("socket_id", socketId)
                    put("activity_timeout", 120)
                })
            }

            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(this@Realtime) {
                val root = parseObject(text)
                val data = root["data"] as? JsonObject
                val channel = data?.get("channel")?.jsonPrimitive?.content.orEmpty()
                // Every subscribe must carry an auth string that matches the HMAC of
                // "socket_id:channel" here, or it gets pusher:error. This differs from Pusher in
                // two ways. First, Pusher lets a client join a public channel (a name without a
                // private- or presence- prefix) with no auth at all. Second, for a presence
                // channel Pusher also signs the channel_data, so such a subscription never matches
                // here.
                when (root["event"]?.jsonPrimitive?.content) {
                    "pusher:ping" -> webSocket.send("""{"event":"pusher:pong","data":{}}""")
                    "pusher:subscribe" ->
                        if (data?.get("auth")?.jsonPrimitive?.content == "$appKey:${sign("$socketId:$channel")}") {
                            channels.getOrPut(channel, ::mutableSetOf) += socketId
                            send(webSocket, "pusher_internal:subscription_succeeded", channel, JsonObject(emptyMap()))
                        } else {
                            send(webSocket, "pusher:error", null, buildJsonObject {
                                put("message", "Invalid signature")
                                put("code", 4009)
                            })
                        }
                    "pusher:unsubscribe" -> channels[channel]?.remove(socketId)
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                forget()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget()

            private fun forget() = synchronized(this@Realtime) {
                sockets.remove(socketId)
                channels.values.forEach { it.remove(socketId) }
            }
        })
    }

    /** Sends [event] with [data] to every socket subscribed to [channel]. */
    fun broadcast(channel: String, event: String, data: JsonElement) = synchronized(this) {
        channels[channel].orEmpty().mapNotNull(sockets::get).forEach { send(it, event, channel, data) }
    }

    /** Sends to the user's own channel. */
    fun toUser(userId: Long, event: String, data: JsonElement) = broadcast("private-user.$userId", event, data)

    /** Sends to every open socket, whatever it subscribed (app-wide events such as maintenance). */
    fun toEveryone(event: String, data: JsonElement) = synchronized(this) {
        sockets.values.forEach { send(it, event, null, data) }
    }

    /** How many open sockets are subscribed to [channel]. */
    fun subscribers(channel: String): Int = synchronized(this) { channels[channel].orEmpty().size }

    fun closeAll() = synchronized(this) {
        sockets.values.forEach { it.close(1001, "Server stopping") }
        sockets.clear()
        channels.clear()
    }

    // Pusher sends data as a JSON-encoded string.
    private fun send(socket: WebSocket, event: String, channel: String?, data: JsonElement) {
        socket.send(buildJsonObject {
            put("event", event)
            channel?.let { put("channel", it) }
            put("data", JsonPrimitive(stubJson.encodeToString(JsonElement.serializer(), data)))
        }.toString())
    }

    private fun sign(text: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
