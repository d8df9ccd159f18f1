/*
 * Stand-in for the server's order chats (ConversationsApi): a conversation between the customer
 * and the executor opened when an offer is accepted, messages with read state and unread counts,
 * `message.created` on `private-conversations.{id}` (and the recipient's user channel), and who
 * may join that channel.
 */
package ru.selbedex.stub

import java.time.Instant
import kotlinx.serialization.json.JsonObject

class StubConversation(val id: Long, val orderId: String, val customerId: Long, val executorId: Long) {
    val createdAt: Instant = Instant.now()
    val participants get() = listOf(customerId, executorId)
}

class StubMessage(val id: Long, val conversationId: Long, val senderId: Long, val body: String) {
    val createdAt: Instant = Instant.now()
    var readAt: Instant? = null
}

fun StubState.openConversation(order: StubOrder, executorId: Long): StubConversation =
    table<StubConversation>().values.firstOrNull { it.orderId == order.id }
        ?: StubConversation(id(), order.id, order.customerId, executorId).also { table<StubConversation>()[it.id] = it }

private fun StubState.messagesOf(conversationId: Long) = table<StubMessage>().values.filter { it.conversationId == conversationId }

private fun StubState.renderMessage(message: StubMessage) = jsonOf(
    "id" to message.id,
    "conversation_id" to message.conversationId,
    "sender_id" to message.senderId,
    "body" to message.body,
    "read_at" to message.readAt,
    "created_at" to message.createdAt,
)

private fun StubState.renderConversation(conversation: StubConversation, viewerId: Long): JsonObject {
    val order = orderOrNull(conversation.orderId)
    val messages = messagesOf(conversation.id)
    val last = messages.maxByOrNull { it.id }
    return jsonOf(
        "id" to conversation.id,
        "order_id" to conversation.orderId,
        "order_title" to order?.title.orEmpty(),
        "order_status" to order?.status,
        "participants" to conversation.participants.map { users.getValue(it) }.map { jsonOf("id" to it.id, "name" to it.name, "avatar" to it.avatarUrl) },
        "last_message" to last?.let { jsonOf("body" to it.body, "sender_id" to it.senderId, "created_at" to it.createdAt) },
        "last_message_at" to last?.createdAt,
        "unread_count" to messages.count { it.senderId != viewerId && it.readAt == null },
        "created_at" to conversation.createdAt,
    )
}

private fun Call.conversation(): StubConversation =
    state.table<StubConversation>()[longParam("conversation")]?.takeIf { user.id in it.participants } ?: throw notFound("Чат не найден.")

fun Router.conversationRoutes() {
    state.realtime.channelRules += { user, channel ->
        channel.removePrefix("private-conversations.").toLongOrNull()
            ?.let { synchronized(state) { state.table<StubConversation>()[it] } }
            ?.let { user.id in it.participants } == true
    }

    get("conversations") { call ->
        val me = call.user
        val mine = state.table<StubConversation>().values.filter { me.id in it.participants }
            .sortedByDescending { conversation -> state.messagesOf(conversation.id).maxOfOrNull { it.createdAt } ?: conversation.createdAt }
        call.page(mine) { state.renderConversation(it, me.id) }
    }

    // Newest first, so the first page always holds the latest messages.
    get("conversations/{conversation}/messages") { call ->
        val conversation = call.conversation()
        call.page(state.messagesOf(conversation.id).sortedByDescending { it.id }, defaultPerPage = 50) { state.renderMessage(it) }
    }

    post("conversations/{conversation}/messages") { call ->
        call.idempotent {
            val conversation = call.conversation()
            val order = state.orderOrNull(conversation.orderId)
            if (order == null || order.status in setOf("completed", "cancelled", "blocked")) throw conflict("Чат по этому заданию закрыт.")
            val text = call.required("body", "Сообщение")
            if (text.length > 2000) throw validation("body", "Сообщение не длиннее 2000 символов.")
            val me = call.user
            val message = StubMessage(state.id(), conversation.id, me.id, text)
            state.table<StubMessage>()[message.id] = message
            val payload = jsonOf("message" to state.renderMessage(message))
            state.realtime.broadcast("private-conversations.${conversation.id}", "message.created", payload)
            conversation.participants.filter { it != me.id }.forEach { recipient ->
                state.realtime.toUser(recipient, "message.created", payload)
                state.notify(recipient, "new_message", state.orderData(order, "conversation_id" to conversation.id, "sender_name" to me.name, "body" to text))
            }
            Reply.data(state.renderMessage(message), status = 201)
        }
    }

    post("conversations/{conversation}/read") { call ->
        val conversation = call.conversation()
        val now = Instant.now()
        state.messagesOf(conversation.id).filter { it.senderId != call.user.id && it.readAt == null }.forEach { it.readAt = now }
        Reply.data(jsonOf("conversation_id" to conversation.id, "unread_count" to 0))
    }
}
