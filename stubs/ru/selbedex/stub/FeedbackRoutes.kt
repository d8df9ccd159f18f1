/*
 * Stand-in for the server's feedback form (FeedbackApi, under /api/feedback): one message per
 * user a day, with the time the next one is allowed.
 */
package ru.selbedex.stub

import java.time.Duration
import java.time.Instant

class StubFeedback(val id: Long, val userId: Long, val topic: String, val message: String) {
    val createdAt: Instant = Instant.now()
}

private val feedbackInterval = Duration.ofHours(24)
private val topics = setOf("bug", "complaint", "suggestion", "question", "other")

private fun StubState.nextFeedbackAt(userId: Long): Instant? =
    table<StubFeedback>().values.filter { it.userId == userId }.maxOfOrNull { it.createdAt }
        ?.plus(feedbackInterval)?.takeIf { it.isAfter(Instant.now()) }

fun Router.feedbackRoutes() {
    route("GET", "feedback/status") { call ->
        val next = state.nextFeedbackAt(call.user.id)
        Reply.data(jsonOf("can_submit" to (next == null), "next_available_at" to next))
    }

    route("POST", "feedback") { call ->
        call.idempotent {
            val me = call.user
            state.nextFeedbackAt(me.id)?.let { throw HttpError(429, "too_many_requests", "Следующее сообщение можно отправить после $it.") }
            val topic = call.string("topic")?.takeIf { it in topics } ?: throw validation("topic", "Выберите тему.")
            val message = call.required("message", "Сообщение")
            if (message.length > 2000) throw validation("message", "Сообщение не длиннее 2000 символов.")
            val feedback = StubFeedback(state.id(), me.id, topic, message)
            state.table<StubFeedback>()[feedback.id] = feedback
            Reply.data(jsonOf("id" to feedback.id, "next_available_at" to feedback.createdAt.plus(feedbackInterval)), status = 201)
        }
    }
}
