/*
 * Keeps one OkHttp WebSocket to a Pusher-protocol server for a single user, gets channel
 * authorizations from BroadcastAuthApi and turns incoming channel events into typed RealtimeEvent
 * values on a shared flow. connect opens the socket. The server's connection_established message
 * supplies a socket id, which starts subscription of the user channel, the executor shift channel
 * if one is set, and every registered conversation. Mutable state is guarded by the instance
 * monitor. A generation counter, raised by connect, disconnect and authorization retries, makes
 * callbacks from a replaced socket do nothing. Failures, closes and failed authorizations drop the
 * socket and reconnect after a fixed delay while a config and user remain.
 */
package ru.selbedex.app.core.realtime

import android.util.Log
import java.io.Closeable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Reverb (Pusher protocol) client: opens a WebSocket, handles
 * `pusher:connection_established`/`pusher_internal:subscription_succeeded`,
 * answers `pusher:ping`, and subscribes to the private user, conversation and executor shift
 * channels with authorizations fetched via [BroadcastAuthApi]. Channel events are routed
 * through [ingest] into the typed [events] flow; connection and authorization failures are
 * reported via [connectionState].
 */
@Singleton
class WebSocketManager @Inject constructor(
    private val json: Json,
    private val okHttpClient: OkHttpClient,
    private val broadcastAuthApi: BroadcastAuthApi,
) : Closeable {
    /**
     * The supervisor job stops one failed authorization coroutine from cancelling the others; IO
     * suits the blocking-style auth calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Non-null from connect until the transport fails, closes or is dropped; a non-null value
     * makes connect return early.
     */
    private var socket: WebSocket? = null
    /**
     * Set only by the connection_established handshake. Authorization coroutines capture it, so
     * sendSubscription and retryAuthorization can ignore work begun for an older socket.
     */
    private var socketId: String? = null
    /**
     * The user this session belongs to; connect with a different id clears the whole session
     * first.
     */
    private var userId: Long? = null
    /**
     * Set by connect and nulled by disconnect, which is what stops scheduleReconnect and
     * retryAuthorization from acting afterwards.
     */
    private var reconnectConfig: ReverbConfig? = null
    private var reconnectJob: Job? = null
    /**
     * True from scheduling until the delayed job runs, so several failures of one socket queue
     * only one reconnect.
     */
    private var reconnectScheduled = false
    /**
     * Survives reconnects, so each new handshake subscribes the shift channel again; cleared by
     * unsubscribeExecutorShift or clearSession.
     */
    private var executorShiftUserId: Long? = null

    /**
     * Volatile because onOpen reads it outside the lock. Each listener captures the value current
     * at its connect and ignores callbacks once the value has moved on.
     */
    @Volatile private var generation = 0L

    private val _connectionState = MutableStateFlow<RealtimeConnectionState>(RealtimeConnectionState.Disconnected)
    val connectionState: StateFlow<RealtimeConnectionState> = _connectionState.asStateFlow()

    /**
     * With no collectors, tryEmit drops events. With collectors and all 32 extra slots full,
     * tryEmit returns false and the event is lost rather than suspending the socket thread.
     */
    private val _events = MutableSharedFlow<RealtimeEvent>(extraBufferCapacity = 32)
    val events: SharedFlow<RealtimeEvent> = _events.asSharedFlow()
    /**
     * Used to drop repeated message.created deliveries of the same message id.
     */
    private val deliveredMessageIds = DeliveredMessageIds()
    /**
     * Conversations to subscribe on every handshake; kept in step with the keys of
     * conversationOwners.
     */
    private val conversationIds = linkedSetOf<Long>()
    private val conversationOwners = linkedMapOf<Long, LinkedHashSet<String>>()
    /**
     * Channels already requested on the current socket. It is cleared whenever the socket goes
     * away, so the next handshake requests them all again.
     */
    private val subscriptions = linkedSetOf<String>()

    /**
     * Reentrant with the monitor, so scheduleReconnect can call it while already holding the lock.
     */
    fun connect(config: ReverbConfig, userId: Long): Unit = synchronized(this) {
        if (this.userId != null && this.userId != userId) clearSession()
        // A socket that is open or still opening is kept; a new one is made only after callbacks
        // or disconnect have nulled it.
        if (socket != null) return
        // Captured by every listener callback below; disconnect, retryAuthorization or a later
        // connect raise generation and silence this socket.
        val currentGeneration = generation + 1
        generation = currentGeneration
        this.userId = userId
        reconnectConfig = config
        markConnecting()
        val request = Request.Builder().url(config.webSocketUrl).build()
        socket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (currentGeneration != generation) return
                Log.d(TAG, "Reverb WebSocket transport connected.")
                markConnected()
            }
            // Messages are handled under the lock so they never interleave with subscribe and
            // unsubscribe calls.
            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(this@WebSocketManager) {
                if (currentGeneration == generation) ingestPusherEnvelope(text)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?): Unit = synchronized(this@WebSocketManager) {
                if (currentGeneration != generation) return
                // Dropping the socket id and channel set makes the next handshake resubscribe from
                // scratch.
                socket = null
                socketId = null
                subscriptions.clear()
                Log.w(TAG, "Reverb WebSocket transport interrupted: ${t.message ?: t.javaClass.simpleName}. Reconnecting.")
                markFailed(t.message ?: "Reverb connection failed.")
                // Example: a failure at 0 ms shows Failed, and connect runs again about 2,000 ms
                // later unless disconnect or clearSession intervene.
                scheduleReconnect()
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close frame with a normal close code; onClosed then does
                // the cleanup.
                webSocket.close(1000, null)
            }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String): Unit = synchronized(this@WebSocketManager) {
                if (currentGeneration != generation) return
                socket = null
                socketId = null
                subscriptions.clear()
                Log.d(TAG, "Reverb WebSocket closed: $code ($reason).")
                markDisconnected()
                scheduleReconnect()
            }
        })
    }

    /**
     * Raising generation first means late onClosed or onFailure callbacks from this socket return
     * early instead of rescheduling a reconnect.
     */
    fun disconnect() = synchronized(this) {
        generation += 1
        reconnectJob?.cancel()
        reconnectJob = null
        socket?.close(1000, "Client disconnect")
        socket = null
        socketId = null
        subscriptions.clear()
        // Leaves userId and the registrations in place, so a later connect for the same user
        // resubscribes the same conversations.
        reconnectConfig = null
        reconnectScheduled = false
        markDisconnected()
    }

    /** Envelope `data` is read as a string primitive; any other JSON is passed on as its raw text. */
    fun ingestPusherEnvelope(envelope: String): Unit = synchronized(this) {
        // Text that is not a JSON object, or that lacks an event name, is ignored without changing
        // state.
        val root = runCatching { json.parseToJsonElement(envelope).jsonObject }.getOrNull() ?: return
        val eventName = root["event"]?.jsonPrimitive?.content ?: return

        if (eventName == "pusher:ping") {
            // Ping is answered before data is read, so a ping without data still gets a pong.
            socket?.send("""{"event":"pusher:pong","data":{}}""")
            return
        }

        val dataElement = root["data"] ?: return
        // Data usually arrives as a JSON-encoded string, for example "{\"socket_id\":\"1.2\"}",
        // whose content is the inner JSON text. An object has no primitive content, so it falls
        // back to its JSON text, and both forms give the same dataString.
        val dataString = runCatching { dataElement.jsonPrimitive.content }.getOrElse { dataElement.toString() }

        when (eventName) {
            "pusher:connection_established" -> {
                val parsedId = runCatching {
                    // A handshake whose data has no readable socket_id leaves socketId null, so no
                    // channels are subscribed on this socket.
                    json.parseToJsonElement(dataString).jsonObject["socket_id"]?.jsonPrimitive?.content
                }.getOrNull()
                if (parsedId != null) {
                    socketId = parsedId
                    Log.d(TAG, "Reverb handshake completed; authorizing private channels.")
                    subscribePrivateUserChannel(parsedId)
                    executorShiftUserId?.let { subscribeExecutorShiftChannel(parsedId, it) }
                    // Iterates a copy of the registered conversations; subscriptions dedupes any
                    // channel already requested.
                    conversationIds.toList().forEach { id -> subscribeConversationChannel(parsedId, id) }
                }
            }
            "pusher_internal:subscription_succeeded" -> {
                val channel = root["channel"]?.jsonPrimitive?.content
                // Emitted on every successful user channel subscription, the first connection
                // included.
                if (channel == "private-user.$userId") _events.tryEmit(RealtimeEvent.Reconnected)
                // Only conversation channels end in a number after the prefix is removed; user and
                // shift channel names give null here.
                val conversationId = root["channel"]?.jsonPrimitive?.content
                    ?.removePrefix("private-conversations.")
                    ?.toLongOrNull()
                if (conversationId != null) {
                    Log.d(TAG, "Reverb conversation subscribed: $conversationId")
                    _events.tryEmit(RealtimeEvent.ConversationSubscribed(conversationId))
                }
            }
            "pusher:error" -> {
                Log.w(TAG, "Reverb protocol error: $dataString")
                // Only the state changes; the socket stays open and no reconnect is scheduled.
                markFailed("Reverb protocol error.")
            }
            else -> {
                // Example: ".order.updated" on channel private-conversations.7 emits
                // ConversationUpdated(7) and then goes to ingest. message.created is left out of
                // this step, so new messages produce only MessageCreated.
                val eventSuffix = eventName.removePrefix(".")
                if (eventSuffix != "message.created") {
                    val channel = root["channel"]?.jsonPrimitive?.content
                    val conversationId = channel?.removePrefix("private-conversations.")?.toLongOrNull()
                    if (conversationId != null) {
                        Log.d(TAG, "Reverb conversation activity: $conversationId ($eventName)")
                        _events.tryEmit(RealtimeEvent.ConversationUpdated(conversationId))
                    }
                }
                Log.d(TAG, "Reverb event received: $eventName")
                // Events from any channel are passed on; ingest ignores names it does not know.
                ingest(eventName.removePrefix("."), dataString)
            }
        }
    }

    private fun subscribePrivateUserChannel(socketId: String) {
        // Without a user there is no channel to authorize, so the handshake subscribes nothing for
        // the user.
        val currentUserId = userId ?: return
        val channel = "private-user.$currentUserId"
        scope.launch {
            // A timeout after 15,000 ms or any thrown error, cancellation included, takes the
            // failure path.
            runCatching { withTimeout(15_000) { broadcastAuthApi.authorize(socketId, channel).auth } }
                .onSuccess { auth ->
                    val subscribe = buildJsonObject {
                        put("event", JsonPrimitive("pusher:subscribe"))
                        put("data", buildJsonObject {
                            put("channel", JsonPrimitive(channel))
                            put("auth", JsonPrimitive(auth))
                        })
                    }
                    sendSubscription(socketId, subscribe)
                    Log.d(TAG, "Reverb subscribe requested: $channel")
                }
                .onFailure { error ->
                    Log.w(TAG, "Reverb user channel authorization failed.", error)
                    // Unlike the other channels, the user channel is not recorded in
                    // subscriptions, so a failure has nothing to remove before the retry.
                    retryAuthorization(socketId)
                }
        }
    }

    /** Registers [owner] for the `private-conversations.{id}` channel; it stays subscribed while any owner remains. */
    fun subscribeConversation(conversationId: Long, owner: String = "shared"): Unit = synchronized(this) {
        // Owners form a set per conversation: "chat" and "list" on 7 need two unsubscribes, but
        // subscribing "chat" twice needs only one.
        conversationOwners.getOrPut(conversationId, ::linkedSetOf).add(owner)
        conversationIds += conversationId
        // Before the handshake, registration alone is enough, because connection_established
        // subscribes every registered conversation.
        socketId?.let { socketId -> subscribeConversationChannel(socketId, conversationId) }
    }

    private fun subscribeConversationChannel(socketId: String, conversationId: Long) {
        val channel = "private-conversations.$conversationId"
        // add returns false for a channel already requested on this socket, so a second caller
        // does not start a second authorization.
        if (!subscriptions.add(channel)) return
        scope.launch {
            runCatching { withTimeout(15_000) { broadcastAuthApi.authorize(socketId, channel).auth } }
                .onSuccess { auth ->
                    val subscribe = buildJsonObject {
                        put("event", JsonPrimitive("pusher:subscribe"))
                        put("data", buildJsonObject {
                            put("channel", JsonPrimitive(channel))
                            put("auth", JsonPrimitive(auth))
                        })
                    }
                    sendSubscription(socketId, subscribe)
                    Log.d(TAG, "Reverb subscribe requested: $channel")
                }
                .onFailure { error ->
                    Log.w(TAG, "Reverb conversation channel authorization failed.", error)
                    synchronized(this@WebSocketManager) {
                        // The channel is removed only if the socket is unchanged; otherwise the
                        // set has already been cleared and may belong to a newer socket.
                        if (this@WebSocketManager.socketId == socketId) subscriptions.remove(channel)
                    }
                    retryAuthorization(socketId)
                }
        }
    }

    /**
     * An unknown owner is ignored by the set, and the channel stays subscribed while any other
     * owner remains.
     */
    fun unsubscribeConversation(conversationId: Long, owner: String = "shared"): Unit = synchronized(this) {
        val owners = conversationOwners[conversationId] ?: return
        owners.remove(owner)
        if (owners.isNotEmpty()) return
        conversationOwners.remove(conversationId)
        conversationIds.remove(conversationId)
        val channel = "private-conversations.$conversationId"
        // Removing the channel from subscriptions and conversationIds also makes sendSubscription
        // drop any authorization still in flight for it.
        subscriptions.remove(channel)
        val unsubscribe = buildJsonObject {
            put("event", JsonPrimitive("pusher:unsubscribe"))
            put("data", buildJsonObject { put("channel", JsonPrimitive(channel)) })
        }
        socket?.send(json.encodeToString(JsonObject.serializer(), unsubscribe))
    }

    /**
     * The user id is stored even without a socket id, so the next handshake subscribes the
     * channel.
     */
    fun subscribeExecutorShift(userId: Long): Unit = synchronized(this) {
        executorShiftUserId = userId
        val socketId = socketId ?: return
        subscribeExecutorShiftChannel(socketId, userId)
    }

    fun unsubscribeExecutorShift(userId: Long): Unit = synchronized(this) {
        // A call for a user other than the stored one does nothing.
        if (executorShiftUserId != userId) return
        val channel = "private-executor-shifts.$userId"
        val unsubscribe = buildJsonObject {
            put("event", JsonPrimitive("pusher:unsubscribe"))
            put("data", buildJsonObject { put("channel", JsonPrimitive(channel)) })
        }
        socket?.send(json.encodeToString(JsonObject.serializer(), unsubscribe))
        executorShiftUserId = null
        subscriptions.remove(channel)
    }

    private fun subscribeExecutorShiftChannel(socketId: String, userId: Long) {
        val channel = "private-executor-shifts.$userId"
        // Same per-socket dedupe and failure handling as the conversation channel.
        if (!subscriptions.add(channel)) return
        scope.launch {
            runCatching { withTimeout(15_000) { broadcastAuthApi.authorize(socketId, channel).auth } }
                .onSuccess { auth ->
                    val subscribe = buildJsonObject {
                        put("event", JsonPrimitive("pusher:subscribe"))
                        put("data", buildJsonObject {
                            put("channel", JsonPrimitive(channel))
                            put("auth", JsonPrimitive(auth))
                        })
                    }
                    sendSubscription(socketId, subscribe)
                    Log.d(TAG, "Reverb subscribe requested: $channel")
                }
                .onFailure { error ->
                    Log.w(TAG, "Reverb executor shift channel authorization failed.", error)
                    synchronized(this@WebSocketManager) {
                        if (this@WebSocketManager.socketId == socketId) subscriptions.remove(channel)
                    }
                    retryAuthorization(socketId)
                }
        }
    }

    private fun scheduleReconnect(): Unit = synchronized(this) {
        // Needs a config and user, which disconnect and clearSession remove, and at most one
        // pending job.
        if (reconnectScheduled || reconnectConfig == null || userId == null) return
        reconnectScheduled = true
        reconnectJob = scope.launch {
            delay(RECONNECT_DELAY_MILLIS)
            synchronized(this@WebSocketManager) {
                reconnectScheduled = false
                // Values are read again after the delay, so a disconnect during the wait stops the
                // connect; connect itself returns if a socket already exists.
                reconnectConfig?.let { config -> userId?.let { connect(config, it) } }
            }
        }
    }

    /**
     * These setters take no lock, since assigning a StateFlow value is safe from any thread; the
     * last writer wins.
     */
    fun markConnecting() {
        _connectionState.value = RealtimeConnectionState.Connecting
    }

    fun markConnected() {
        _connectionState.value = RealtimeConnectionState.Connected
    }

    fun markDisconnected() {
        _connectionState.value = RealtimeConnectionState.Disconnected
    }

    fun markFailed(reason: String) {
        _connectionState.value = RealtimeConnectionState.Failed(reason)
    }

    fun ingest(eventName: String, payload: String) {
        // Example: "App\Events\offer.updated" and ".offer.updated" both become "offer.updated".
        val normalizedName = eventName
            .removePrefix("App\\Events\\")
            .removePrefix("App\\Broadcasting\\")
            .trimStart('.')
        when (normalizedName) {
            "offer.updated" -> {
                val result = runCatching {
                    json.decodeFromString(OfferUpdatedEvent.serializer(), payload)
                }
                result.getOrNull()?.let { event -> _events.tryEmit(RealtimeEvent.OfferUpdated(event)) }
                // A payload that fails to decode marks the connection Failed but leaves the socket
                // open.
                result.onFailure { markFailed("Invalid offer.updated payload.") }
            }
            "order.updated" -> {
                val result = runCatching {
                    json.decodeFromString(OrderUpdatedEvent.serializer(), payload)
                }
                result.getOrNull()?.let { event -> _events.tryEmit(RealtimeEvent.OrderUpdated(event)) }
                result.onFailure { markFailed("Invalid order.updated payload.") }
            }
            "message.created" -> {
                // Tries a wrapper holding a message field first, then a bare message. The event is
                // emitted only for an id not seen before.
                val result = runCatching { json.decodeFromString(MessageCreatedPayload.serializer(), payload).message }
                    .recoverCatching { json.decodeFromString(MessageCreatedEvent.serializer(), payload) }
                result.getOrNull()
                    ?.takeIf { message -> markMessageDelivered(message.id) }
                    ?.let { message -> _events.tryEmit(RealtimeEvent.MessageCreated(message)) }
                result.onFailure { markFailed("Invalid message.created payload.") }
            }
            "categories.updated", "categories.changed", "category.updated" -> {
                val event = runCatching {
                    json.decodeFromString(CategoriesUpdatedEvent.serializer(), payload)
                }.getOrDefault(CategoriesUpdatedEvent())
                _events.tryEmit(RealtimeEvent.CategoriesUpdated(event))
            }
            "maintenance.updated", "maintenance.changed", "app.maintenance.updated", "app.config.updated" -> {
                val result = runCatching {
                    json.decodeFromString(MaintenanceUpdatedEvent.serializer(), payload)
                }
                result.getOrNull()?.let { event -> _events.tryEmit(RealtimeEvent.MaintenanceUpdated(event)) }
                result.onFailure { markFailed("Invalid maintenance.updated payload.") }
            }
            "executor.shift.order-matched" -> {
                val result = runCatching {
                    json.decodeFromString(ExecutorShiftOrderMatchedEvent.serializer(), payload)
                }
                result.getOrNull()?.let { event ->
                    _events.tryEmit(RealtimeEvent.ExecutorShiftOrderMatched(event.order))
                }
                result.onFailure { markFailed("Invalid executor.shift.order-matched payload.") }
            }
            "Illuminate.Notifications.Events.BroadcastNotificationCreated",
            "Illuminate\\Notifications\\Events\\BroadcastNotificationCreated" -> {
                // The payload is passed on as raw text, without decoding.
                _events.tryEmit(RealtimeEvent.NotificationCreated(payload))
            }
        }
    }

    /**
     * Returns true only the first time an id is seen, recording it in the same step.
     */
    private fun markMessageDelivered(messageId: Long): Boolean = synchronized(this) {
        if (deliveredMessageIds.containsKey(messageId)) return@synchronized false
        deliveredMessageIds[messageId] = Unit
        true
    }

    /** Forgets delivered message ids, channel registrations and the user, then disconnects. */
    fun clearSession() = synchronized(this) {
        // With registrations gone, a later connect subscribes only the user channel until callers
        // register again.
        deliveredMessageIds.clear()
        executorShiftUserId = null
        conversationIds.clear()
        conversationOwners.clear()
        userId = null
        socketId = null
        disconnect()
    }

    private fun sendSubscription(id: String, payload: JsonObject): Unit = synchronized(this) {
        val channel = ((payload["data"] as? JsonObject)?.get("channel")
            ?.jsonPrimitive?.content)
        // Drops the subscribe if its conversation was unregistered while authorization was
        // running.
        if (
            channel
                ?.startsWith("private-conversations.") == true &&
            channel.removePrefix("private-conversations.").toLongOrNull() !in conversationIds
        ) return
        // Drops it if the socket that requested the authorization has since been replaced.
        if (socketId != id) return
        if (channel?.startsWith("private-executor-shifts.") == true && executorShiftUserId == null) return
        socket?.send(json.encodeToString(JsonObject.serializer(), payload))
    }

    private fun retryAuthorization(id: String): Unit = synchronized(this) {
        // Only the first failure on the current socket acts; it nulls socketId, so later failures
        // from the same socket return here.
        if (socketId != id || reconnectConfig == null) return
        generation += 1
        // cancel drops the socket at once. The raised generation silences its onFailure, so only
        // the scheduleReconnect here runs.
        socket?.cancel()
        socket = null
        socketId = null
        subscriptions.clear()
        markFailed("Не удалось подписаться на обновления. Повторяем подключение.")
        scheduleReconnect()
    }

    override fun close() {
        clearSession()
        // The session is cleared before the scope is cancelled.
        scope.cancel()
    }

    /**
     * Holds up to 1,000 ids; adding one more evicts the eldest entry, and an evicted id would then
     * be emitted again.
     */
    private class DeliveredMessageIds : LinkedHashMap<Long, Unit>(1024, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, Unit>?): Boolean =
            size > 1_000
    }

    private companion object {
        const val TAG = "SelbeDexRealtime"
        /**
         * Fixed wait, without backoff, between losing a socket and the next connect.
         */
        const val RECONNECT_DELAY_MILLIS = 2_000L
    }
}
