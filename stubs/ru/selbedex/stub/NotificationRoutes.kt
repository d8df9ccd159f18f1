/*
 * Stand-in for the server's notification inbox (NotificationsV1Api): notifications that the other
 * areas make on events, listed newest first, marked read, cleared; each one also goes out over
 * the user's channel as `Illuminate.Notifications.Events.BroadcastNotificationCreated`.
 */
package ru.selbedex.stub

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonObject

class StubNotification(val id: String, val userId: Long, val type: String, val data: JsonObject) {
    val createdAt: Instant = Instant.now()
    var readAt: Instant? = null
}

private fun StubNotification.render() = jsonOf("id" to id, "type" to type, "data" to data, "read_at" to readAt, "created_at" to createdAt)

/** Files a notification for the user and pushes it to their open sockets. */
fun StubState.notify(userId: Long, type: String, data: JsonObject) {
    val notification = StubNotification(UUID.randomUUID().toString(), userId, type, data)
    table<StubNotification>()[id()] = notification
    // Laravel's broadcast shape: the notification's data with its id and type beside it.
    val payload = JsonObject(data + jsonOf("id" to notification.id, "type" to type, "read_at" to null, "created_at" to notification.createdAt))
    realtime.toUser(userId, "Illuminate.Notifications.Events.BroadcastNotificationCreated", payload)
}

fun Router.notificationRoutes() {
    get("notifications") { call ->
        val me = call.user
        call.page(state.table<StubNotification>().values.filter { it.userId == me.id }.reversed()) { it.render() }
    }

    post("notifications/{notification}/read") { call ->
        val me = call.user
        val notification = state.table<StubNotification>().values.firstOrNull { it.id == call.param("notification") && it.userId == me.id }
            ?: throw notFound("Уведомление не найдено.")
        notification.readAt = notification.readAt ?: Instant.now()
        Reply.data(notification.render())
    }

    delete("notifications") { call ->
        val me = call.user
        val mine = state.table<StubNotification>().values.filter { it.userId == me.id }
        state.table<StubNotification>().values.removeAll(mine.toSet())
        Reply.data(jsonOf("deleted" to mine.size))
    }
}
