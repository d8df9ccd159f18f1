/*
 * Stand-in for the server's help desk (HelpApi): a user's help requests, created, listed and
 * read; support staff's reply (a test's StubServer.addSupportReply) notifies the user and stays
 * unread until the app reports it read.
 */
package ru.selbedex.stub

import java.time.Instant

class StubHelpRequest(val id: Long, val userId: Long, val subject: String, val message: String) {
    var status = "open"
    val createdAt: Instant = Instant.now()
    var reply: StubHelpReply? = null
    var replyRead = false
}

class StubHelpReply(val id: String, val message: String) {
    val createdAt: Instant = Instant.now()
}

private fun StubHelpRequest.render() = jsonOf(
    "id" to id.toString(),
    "subject" to subject,
    "status" to status,
    "created_at" to createdAt,
    "message" to message,
    "has_reply" to (reply != null),
    "has_unread_reply" to (reply != null && !replyRead),
    "reply" to reply?.let { jsonOf("id" to it.id, "message" to it.message, "created_at" to it.createdAt) },
)

fun StubState.addSupportReply(requestId: String, message: String) {
    val request = table<StubHelpRequest>()[requestId.toLong()] ?: error("No help request $requestId")
    request.reply = StubHelpReply(id().toString(), message)
    request.replyRead = false
    request.status = "answered"
    notify(request.userId, "help_request_replied", jsonOf("help_request_id" to requestId, "title" to "Ответ службы помощи", "subject" to request.subject, "body" to message))
}

private fun Call.helpRequest(): StubHelpRequest =
    param("requestId").toLongOrNull()?.let { state.table<StubHelpRequest>()[it] }?.takeIf { it.userId == user.id } ?: throw notFound("Обращение не найдено.")

fun Router.helpRoutes() {
    post("help-requests") { call ->
        call.idempotent {
            val subject = call.required("subject", "Тема")
            val message = call.required("message", "Сообщение")
            if (subject.length > 120) throw validation("subject", "Тема не длиннее 120 символов.")
            if (message.length > 4000) throw validation("message", "Сообщение не длиннее 4000 символов.")
            val request = StubHelpRequest(state.id(), call.user.id, subject, message)
            state.table<StubHelpRequest>()[request.id] = request
            Reply.data(request.render(), status = 201)
        }
    }

    get("help-requests") { call ->
        val me = call.user
        call.page(state.table<StubHelpRequest>().values.filter { it.userId == me.id }.reversed()) { it.render() }
    }

    get("help-requests/{requestId}") { call -> Reply.data(call.helpRequest().render()) }

    post("help-requests/{requestId}/reply/read") { call ->
        val request = call.helpRequest()
        if (request.reply?.id != call.string("reply_id")) throw notFound("Ответ не найден.")
        request.replyRead = true
        Reply.empty()
    }
}
