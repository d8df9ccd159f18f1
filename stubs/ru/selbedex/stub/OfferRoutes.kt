/*
 * Stand-in for the server's offers (OffersApi): a quote with the service commission, executors'
 * offers on published orders (a wallet able to pay the commission required), the customer's
 * accept (assigns the executor, rejects the rest, charges the commission, opens the chat) and
 * reject, the executor's withdraw, read marks, and `offer.updated` events.
 */
package ru.selbedex.stub

import java.time.Instant
import kotlinx.serialization.json.JsonObject

class StubOffer(
    val id: Long,
    val orderId: String,
    val executorId: Long,
    val amountMinor: Long,
    val etaMinutes: Int?,
    val message: String?,
    val expiresAt: Instant?,
) {
    var status = "pending"
    var readByCustomer = false
    val createdAt: Instant = Instant.now()
    var updatedAt: Instant = createdAt
    val commissionMinor: Long get() = commission(amountMinor)
}

/** The service's share of an offer, in percent as the app shows it. */
const val COMMISSION_RATE = 10.0

fun commission(amountMinor: Long): Long = Math.round(amountMinor * COMMISSION_RATE / 100)

fun StubState.offersOf(orderId: String): List<StubOffer> = table<StubOffer>().values.filter { it.orderId == orderId }

fun StubState.renderOffer(offer: StubOffer): JsonObject {
    val executor = users.getValue(offer.executorId)
    return jsonOf(
        "id" to offer.id,
        "order_id" to offer.orderId,
        "status" to offer.status,
        "amount_minor" to offer.amountMinor,
        "currency" to "RUB",
        "eta_minutes" to offer.etaMinutes,
        "message" to offer.message,
        "executor" to jsonOf("id" to executor.id, "name" to executor.name, "rating_avg" to ratingOf(executor.id, "executor"), "avatar" to executor.avatarUrl),
        "commission_minor" to offer.commissionMinor,
        "commission_rate" to COMMISSION_RATE,
        "expires_at" to offer.expiresAt,
        "created_at" to offer.createdAt,
        "updated_at" to offer.updatedAt,
    )
}

private fun StubState.offerChanged(offer: StubOffer, order: StubOrder) {
    offer.updatedAt = Instant.now()
    val payload = jsonOf("version" to 1, "offer" to renderOffer(offer))
    setOf(order.customerId, offer.executorId).forEach { realtime.toUser(it, "offer.updated", payload) }
}

/** Allowed offers lie between half and twice the customer's budget. */
private fun allowedRange(order: StubOrder): LongRange? = order.budgetMinor?.let { it / 2..it * 2 }

private fun Call.offer(): Pair<StubOffer, StubOrder> {
    val offer = state.table<StubOffer>()[longParam("offer")] ?: throw notFound("Отклик не найден.")
    return offer to (state.orderOrNull(offer.orderId) ?: throw notFound("Задание не найдено."))
}

fun Router.offerRoutes() {
    get("orders/{order}/offers") { call ->
        val order = call.visibleOrder(call.param("order"))
        val me = call.user
        val offers = state.offersOf(order.id)
            .filter { if (order.customerId == me.id) it.status != "withdrawn" else it.executorId == me.id }
            .sortedByDescending { it.createdAt }
        call.page(offers) { state.renderOffer(it) }
    }

    get("orders/{order}/offer-quote") { call ->
        val order = call.visibleOrder(call.param("order"))
        val amount = call.query("amount_minor")?.toLongOrNull()?.takeIf { it > 0 } ?: throw validation("amount_minor", "Укажите положительную сумму.")
        val range = allowedRange(order)
        Reply.data(
            jsonOf(
                "amount_minor" to amount,
                "base_amount_minor" to order.budgetMinor,
                "min_amount_minor" to range?.first,
                "max_amount_minor" to range?.last,
                "is_allowed" to (range == null || amount in range),
                "currency" to "RUB",
                "commission_rate" to COMMISSION_RATE,
                "commission_minor" to commission(amount),
                "expires_at" to Instant.now().plusSeconds(600),
            ),
        )
    }

    post("orders/{order}/offers") { call ->
        call.idempotent {
            val me = call.user
            val order = call.visibleOrder(call.param("order"))
            if ("executor" !in me.roles) throw forbidden("Отклики оставляют исполнители.")
            if (order.customerId == me.id) throw forbidden("Нельзя откликнуться на своё задание.")
            if (order.status != "published") throw conflict("Задание уже не принимает отклики.")
            if (state.offersOf(order.id).any { it.executorId == me.id && it.status != "withdrawn" }) throw conflict("Вы уже откликнулись на это задание.")
            val amount = call.long("amount_minor")?.takeIf { it > 0 } ?: throw validation("amount_minor", "Укажите положительную сумму.")
            if (call.string("currency") != "RUB") throw validation("currency", "Поддерживается только RUB.")
            allowedRange(order)?.let { range ->
                if (amount !in range) throw validation("amount_minor", "Сумма должна быть от ${range.first / 100} до ${range.last / 100} ₽.")
            }
            if (state.balance(me.id) < commission(amount)) {
                throw HttpError(422, "insufficient_balance", "На балансе недостаточно средств для комиссии.", mapOf("amount_minor" to listOf("На балансе недостаточно средств для комиссии.")))
            }
            val offer = StubOffer(state.id(), order.id, me.id, amount, call.int("eta_minutes"), call.string("message"), order.openUntil)
            state.table<StubOffer>()[offer.id] = offer
            state.notify(
                order.customerId, "new_offer",
                state.orderData(order, "body" to "Новый отклик на ваше задание.", "executor_name" to me.name, "offer_amount_minor" to amount, "currency" to "RUB"),
            )
            state.offerChanged(offer, order)
            Reply.data(state.renderOffer(offer), status = 201)
        }
    }

    post("offers/{offer}/accept") { call ->
        call.idempotent {
            val (offer, order) = call.offer()
            if (order.customerId != call.user.id) throw forbidden("Принять отклик может только заказчик.")
            // Past its publication window the customer still picks from the offers received.
            if (order.status !in setOf("published", "expired")) throw conflict("Исполнитель по заданию уже выбран или задание закрыто.")
            if (offer.status != "pending") throw conflict("Отклик уже не актуален.")
            offer.status = "accepted"
            offer.readByCustomer = true
            val assignment = StubAssignment(state.id(), order.id, offer.executorId, offer.id)
            state.table<StubAssignment>()[assignment.id] = assignment
            order.assignmentId = assignment.id
            order.status = "assigned"
            state.charge(offer.executorId, offer.commissionMinor, "commission", order.id)
            state.openConversation(order, offer.executorId)
            state.notify(
                offer.executorId, "offer_accepted",
                state.orderData(order, "body" to "Заказчик выбрал вас исполнителем.", "customer_name" to call.user.name, "agreed_amount_minor" to offer.amountMinor, "currency" to "RUB"),
            )
            state.offerChanged(offer, order)
            state.offersOf(order.id).filter { it.status == "pending" }.forEach { other ->
                other.status = "rejected"
                state.notify(other.executorId, "offer_rejected", state.orderData(order, "body" to "Заказчик выбрал другого исполнителя.", "offer_amount_minor" to other.amountMinor, "currency" to "RUB"))
                state.offerChanged(other, order)
            }
            state.orderChanged(order)
            Reply.data(jsonOf("assignment_id" to assignment.id, "offer" to state.renderOffer(offer)))
        }
    }

    post("offers/{offer}/reject") { call ->
        call.idempotent {
            val (offer, order) = call.offer()
            if (order.customerId != call.user.id) throw forbidden("Отклонить отклик может только заказчик.")
            if (offer.status != "pending") throw conflict("Отклик уже не актуален.")
            offer.status = "rejected"
            offer.readByCustomer = true
            state.notify(offer.executorId, "offer_rejected", state.orderData(order, "body" to "Заказчик отклонил ваш отклик.", "offer_amount_minor" to offer.amountMinor, "currency" to "RUB"))
            state.offerChanged(offer, order)
            Reply.data(state.renderOffer(offer))
        }
    }

    post("offers/{offer}/withdraw") { call ->
        val (offer, order) = call.offer()
        if (offer.executorId != call.user.id) throw forbidden("Это чужой отклик.")
        if (offer.status != "pending") throw conflict("Отклик уже не актуален.")
        offer.status = "withdrawn"
        state.offerChanged(offer, order)
        Reply.data(state.renderOffer(offer))
    }

    post("orders/{order}/offers/read") { call ->
        val order = call.ownOrder(call.param("order"))
        state.offersOf(order.id).forEach { it.readByCustomer = true }
        Reply.data(jsonOf("order_id" to order.id, "unread_offers_count" to 0))
    }
}
