/*
 * Stand-in for the server's disputes (DisputesV1Api): the customer or the assigned executor opens
 * one dispute per order once an executor is assigned; the order turns "disputed" and the other
 * party is notified.
 */
package ru.selbedex.stub

import java.time.Instant

class StubDispute(val id: Long, val orderId: String, val openedBy: Long, val subject: String, val description: String) {
    val status = "open"
    val createdAt: Instant = Instant.now()
}

fun Router.disputeRoutes() {
    post("orders/{order}/dispute") { call ->
        val me = call.user
        val order = call.visibleOrder(call.param("order"))
        val executorId = state.executorOf(order)
        if (me.id != order.customerId && me.id != executorId) throw forbidden("Спор открывают участники задания.")
        if (state.table<StubDispute>().values.any { it.orderId == order.id }) throw conflict("Спор по этому заданию уже открыт.")
        if (order.status !in setOf("assigned", "in_progress", "completion_requested", "completed")) throw conflict("По этому заданию нельзя открыть спор.")
        val subject = call.required("subject", "Тема")
        val description = call.required("description", "Описание")
        if (subject.length > 255) throw validation("subject", "Тема не длиннее 255 символов.")
        if (description.length > 5000) throw validation("description", "Описание не длиннее 5000 символов.")
        val dispute = StubDispute(state.id(), order.id, me.id, subject, description)
        state.table<StubDispute>()[dispute.id] = dispute
        order.status = "disputed"
        val other = if (me.id == order.customerId) executorId!! else order.customerId
        state.notify(other, "dispute_opened", state.orderData(order, "body" to subject, "actor_name" to me.name))
        state.orderChanged(order)
        Reply.data(
            jsonOf("id" to dispute.id, "order_id" to order.id, "subject" to subject, "description" to description, "status" to dispute.status, "created_at" to dispute.createdAt),
            status = 201,
        )
    }
}
