/*
 * Stand-in for the server's reviews (ReviewsV1Api): each side of a completed assignment reviews
 * the other once; reviews are listed by the reviewed user and role, and make the ratings that
 * orders, offers and the dashboard show.
 */
package ru.selbedex.stub

import java.time.Instant

class StubReview(
    val id: Long,
    val assignmentId: Long,
    val fromId: Long,
    val toId: Long,
    val toRole: String,
    val rating: Int,
    val comment: String?,
) {
    val status = "published"
    val createdAt: Instant = Instant.now()
}

/** The average published rating the user got in a role, or null without reviews. */
fun StubState.ratingOf(userId: Long, role: String): Double? =
    table<StubReview>().values.filter { it.toId == userId && it.toRole == role }.map { it.rating }
        .takeIf { it.isNotEmpty() }?.average()?.let { Math.round(it * 100) / 100.0 }

private fun StubState.renderReview(review: StubReview) = jsonOf(
    "id" to review.id,
    "rating" to review.rating,
    "comment" to review.comment,
    "status" to review.status,
    "created_at" to review.createdAt,
    "moderated_at" to review.createdAt,
    "published_at" to review.createdAt,
    "moderation_comment" to null,
    "from_user" to users.getValue(review.fromId).let { jsonOf("id" to it.id, "name" to it.name, "avatar" to it.avatarUrl, "role" to if (review.toRole == "executor") "customer" else "executor") },
    "to_user" to users.getValue(review.toId).let { jsonOf("id" to it.id, "name" to it.name, "avatar" to it.avatarUrl, "role" to review.toRole) },
)

private fun Call.reviewsOf(userId: Long): Reply {
    val role = query("role")
    val reviews = state.table<StubReview>().values.filter { it.toId == userId && (role == null || it.toRole == role) }.reversed()
    return Reply.data(reviews.map { state.renderReview(it) }.toJson())
}

fun Router.reviewRoutes() {
    post("assignments/{assignment}/reviews") { call ->
        val me = call.user
        val assignment = state.table<StubAssignment>()[call.longParam("assignment")] ?: throw notFound("Назначение не найдено.")
        val order = state.orderOrNull(assignment.orderId) ?: throw notFound("Задание не найдено.")
        val toRole = when (me.id) {
            order.customerId -> "executor"
            assignment.executorId -> "customer"
            else -> throw forbidden("Отзыв оставляют участники задания.")
        }
        if (order.status != "completed") throw conflict("Отзыв можно оставить после завершения задания.")
        if (state.table<StubReview>().values.any { it.assignmentId == assignment.id && it.fromId == me.id }) throw conflict("Вы уже оставили отзыв.")
        val rating = call.int("rating")?.takeIf { it in 1..5 } ?: throw validation("rating", "Выберите оценку от 1 до 5.")
        val comment = call.string("comment")?.trim()?.takeIf { it.isNotEmpty() }
        if ((comment?.length ?: 0) > 1000) throw validation("comment", "Отзыв не длиннее 1000 символов.")
        val toId = if (toRole == "executor") assignment.executorId else order.customerId
        val review = StubReview(state.id(), assignment.id, me.id, toId, toRole, rating, comment)
        state.table<StubReview>()[review.id] = review
        state.notify(toId, "review_received", state.orderData(order, "rating" to rating, "author_name" to me.name, "body" to (comment ?: "Оценка: $rating из 5.")))
        state.orderChanged(order)
        Reply.data(state.renderReview(review), status = 201)
    }

    get("users/{user}/reviews") { call ->
        call.user
        val user = state.users[call.longParam("user")] ?: throw notFound("Пользователь не найден.")
        call.reviewsOf(user.id)
    }

    get("reviews/incoming") { call -> call.reviewsOf(call.user.id) }
}
