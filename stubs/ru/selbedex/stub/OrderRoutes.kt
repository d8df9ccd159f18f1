/*
 * Stand-in for the server's orders (OrdersApi): creation and editing by the owning customer, the
 * status flow draft → published → assigned → in_progress → completion_requested → completed (or
 * cancelled, or expired when open_until passes), the executors' feed and "my orders" lists,
 * completion complaints, and the `order.updated` / `executor.shift.order-matched` events.
 */
package ru.selbedex.stub

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class StubOrder(val id: String, val customerId: Long) {
    var title = ""
    var description: String? = null
    var budgetMinor: Long? = null
    var budgetType = "fixed"
    var lifetimeMinutes: Int? = null
    var cityId: Long? = null
    var categoryId: Long? = null
    var stops = JsonArray(emptyList())
    var status = "draft"
    var publishedAt: Instant? = null
    var openUntil: Instant? = null
    val createdAt: Instant = Instant.now()
    var updatedAt: Instant = createdAt
    var cancelReason: String? = null
    var assignmentId: Long? = null
    val mediaIds = mutableListOf<Long>()
}

/** The executor chosen for an order, made when the customer accepts an offer. */
class StubAssignment(val id: Long, val orderId: String, val executorId: Long, val offerId: Long) {
    val assignedAt: Instant = Instant.now()
    var finishedAt: Instant? = null
    var outcome: String? = null
}

class StubComplaint(val id: Long, val orderId: String, val executorId: Long, val description: String) {
    val status = "pending"
    val createdAt: Instant = Instant.now()
}

private val lifetimes = setOf(180, 360, 720, 1440)
private val activeStatuses = setOf("assigned", "in_progress", "completion_requested", "disputed")

fun StubState.orders(): Collection<StubOrder> = table<StubOrder>().values
fun StubState.orderOrNull(id: String): StubOrder? = orders().firstOrNull { it.id == id }
fun StubState.assignment(order: StubOrder): StubAssignment? = order.assignmentId?.let { table<StubAssignment>()[it] }
fun StubState.executorOf(order: StubOrder): Long? = assignment(order)?.executorId

/** Drafts are seen by their owner only; every other order by any signed-in user. */
fun Call.visibleOrder(id: String): StubOrder =
    state.orderOrNull(id)?.takeIf { it.status != "draft" || it.customerId == user.id } ?: throw notFound("Задание не найдено.")

fun Call.ownOrder(id: String): StubOrder =
    visibleOrder(id).also { if (it.customerId != user.id) throw forbidden("Это задание другого заказчика.") }

/** Orders assigned to the executor that are not finished yet (the shift's limit counts them). */
fun StubState.activeOrdersCount(executorId: Long): Int = orders().count { executorOf(it) == executorId && it.status in activeStatuses }

fun StubState.completedOrdersCount(userId: Long, role: String): Int =
    orders().count { it.status == "completed" && if (role == "executor") executorOf(it) == userId else it.customerId == userId }

fun StubState.renderOrder(order: StubOrder, viewerId: Long?): JsonObject {
    val customer = users.getValue(order.customerId)
    val offers = offersOf(order.id)
    val assignment = assignment(order)
    val complaint = table<StubComplaint>().values.firstOrNull { it.orderId == order.id }
    return jsonOf(
        "id" to order.id,
        "title" to order.title,
        "status" to order.status,
        "description" to order.description,
        "budget_amount_minor" to order.budgetMinor,
        "currency" to "RUB",
        "budget_type" to order.budgetType,
        "lifetime_minutes" to order.lifetimeMinutes,
        "city" to city(order.cityId),
        "category_id" to order.categoryId,
        "job_category_id" to order.categoryId,
        "categories" to listOfNotNull(categoryName(order.categoryId)?.let { jsonOf("id" to order.categoryId, "name" to it) }),
        "stops" to order.stops,
        "attachments" to order.mediaIds.mapNotNull { table<StubMedia>()[it] }.map { renderMedia(it) },
        "customer" to jsonOf("id" to customer.id, "name" to customer.name, "avatar" to customer.avatarUrl, "rating_avg" to ratingOf(customer.id, "customer")),
        "assignment" to assignment?.let { renderAssignment(it) },
        "completion_complaint" to complaint?.let { jsonOf("id" to it.id, "description" to it.description, "status" to it.status, "created_at" to it.createdAt) },
        "offers_count" to offers.count { it.status == "pending" },
        "unread_offers_count" to if (viewerId == order.customerId) offers.count { it.status == "pending" && !it.readByCustomer } else 0,
        "has_sent_offer" to offers.any { it.executorId == viewerId && it.status != "withdrawn" },
        "open_until" to order.openUntil,
        "published_at" to order.publishedAt,
        "created_at" to order.createdAt,
        "updated_at" to order.updatedAt,
    )
}

fun StubState.renderAssignment(assignment: StubAssignment): JsonObject {
    val executor = users.getValue(assignment.executorId)
    val reviews = table<StubReview>().values.filter { it.assignmentId == assignment.id }
    val byCustomer = reviews.firstOrNull { it.toRole == "executor" }
    val byExecutor = reviews.firstOrNull { it.toRole == "customer" }
    return jsonOf(
        "id" to assignment.id,
        "order_id" to assignment.orderId,
        "executor_id" to assignment.executorId,
        "offer_id" to assignment.offerId,
        "executor" to jsonOf(
            "id" to executor.id,
            "name" to executor.name,
            "avatar" to executor.avatarUrl,
            "rating_avg" to (ratingOf(executor.id, "executor") ?: 0.0),
            "completed_orders_count" to completedOrdersCount(executor.id, "executor"),
        ),
        "assigned_at" to assignment.assignedAt,
        "finished_at" to assignment.finishedAt,
        "outcome" to assignment.outcome,
        "customer_review_submitted" to (byCustomer != null),
        "executor_review_submitted" to (byExecutor != null),
        "customer_review_status" to byCustomer?.status,
        "executor_review_status" to byExecutor?.status,
    )
}

/** Sends `order.updated` to everyone the order concerns, each with their own view of it. */
fun StubState.orderChanged(order: StubOrder) {
    order.updatedAt = Instant.now()
    val audience = linkedSetOf(order.customerId)
    executorOf(order)?.let(audience::add)
    offersOf(order.id).forEach { audience += it.executorId }
    // Executors on line near a published order drop it from their feed when it closes.
    if (order.status in setOf("expired", "cancelled")) matchingShifts(order).forEach { audience += it.userId }
    audience.forEach { userId -> realtime.toUser(userId, "order.updated", jsonOf("version" to 1, "order" to renderOrder(order, userId))) }
}

fun StubState.orderData(order: StubOrder, vararg extra: Pair<String, Any?>): JsonObject =
    jsonOf("order_id" to order.id, "order_title" to order.title, *extra)

/** Published orders whose open_until has passed become expired. */
fun StubState.expireOrders() {
    val now = Instant.now()
    orders().filter { it.status == "published" && it.openUntil?.isBefore(now) == true }.forEach { order ->
        order.status = "expired"
        notify(order.customerId, "order_expired", orderData(order, "body" to "Время публикации задания истекло."))
        orderChanged(order)
    }
}

fun StubState.expireOrder(orderId: String) {
    val order = orderOrNull(orderId) ?: error("No order $orderId")
    order.openUntil = Instant.now().minusSeconds(1)
    expireOrders()
}

// Everything is checked before anything changes, so a refused edit leaves the order as it was.
private fun Call.applyOrderFields(order: StubOrder) {
    val title = required("title", "Название")
    if (title.length > 120) throw validation("title", "Название не длиннее 120 символов.")
    val description = string("description")?.trim()?.takeIf { it.isNotEmpty() }
    if ((description?.length ?: 0) > 500) throw validation("description", "Описание не длиннее 500 символов.")
    val budget = long("budget_amount_minor")
    if (budget != null && budget !in 10_000..100_000_000) throw validation("budget_amount_minor", "Цена задания должна быть от 100 до 1 000 000 ₽.")
    val lifetime = int("lifetime_minutes")
    if (lifetime != null && lifetime !in lifetimes) throw validation("lifetime_minutes", "Выберите срок размещения: 3, 6, 12 или 24 часа.")
    val cityId = long("city_id")
    if (cityId != null && state.city(cityId) == null) throw validation("city_id", "Выберите город из списка.")
    val categoryId = long("category_id")
    if (categoryId != null && state.category(categoryId) == null) throw validation("category_id", "Выберите категорию из списка.")
    order.title = title
    order.description = description
    order.budgetMinor = budget
    order.budgetType = string("budget_type") ?: "fixed"
    order.lifetimeMinutes = lifetime
    order.cityId = cityId
    order.categoryId = categoryId
    order.stops = body["stops"] as? JsonArray ?: JsonArray(emptyList())
}

private fun Call.order(): StubOrder = visibleOrder(param("order"))

private fun Call.assignedOrder(): StubOrder =
    order().also { if (state.executorOf(it) != user.id) throw forbidden("Задание назначено другому исполнителю.") }

private fun Call.requireStatus(order: StubOrder, vararg statuses: String) {
    if (order.status !in statuses) throw conflict("Действие недоступно в статусе «${order.status}».")
}

private fun Call.orderReply(order: StubOrder, status: Int = 200) = Reply.data(state.renderOrder(order, user.id), status = status)

fun Router.orderRoutes() {
    get("orders") { call ->
        val me = call.user
        val role = call.query("role")
        val filtered = if (call.query("scope") == "mine") {
            state.orders().filter { if (role == "executor") state.executorOf(it) == me.id else it.customerId == me.id }
        } else {
            // The executors' feed: open orders of other customers.
            val cityId = call.query("city_id")?.toLongOrNull()
            val categories = (call.queryAll("category_ids[]") + listOfNotNull(call.query("category_id"))).mapNotNull { it.toLongOrNull() }.toSet()
            val text = call.query("q")?.trim()?.lowercase().orEmpty()
            state.orders().filter { order ->
                order.status == "published" && order.customerId != me.id &&
                    (cityId == null || order.cityId == cityId) &&
                    (categories.isEmpty() || state.categoryLine(order.categoryId).any { it in categories }) &&
                    (text.isEmpty() || "${order.title} ${order.description.orEmpty()}".lowercase().contains(text))
            }
        }
        call.page(filtered.sortedByDescending { it.createdAt }) { state.renderOrder(it, me.id) }
    }

    get("orders/{order}") { call -> call.orderReply(call.order()) }

    post("orders") { call ->
        call.idempotent {
            val order = StubOrder(UUID.randomUUID().toString(), call.user.id)
            call.applyOrderFields(order)
            state.table<StubOrder>()[state.id()] = order
            call.orderReply(order, 201)
        }
    }

    // Editing takes a published or expired order back to a draft, to be published again.
    put("orders/{order}") { call ->
        val order = call.ownOrder(call.param("order"))
        call.requireStatus(order, "draft", "published", "expired")
        call.applyOrderFields(order)
        if (order.status != "draft") {
            order.status = "draft"
            order.publishedAt = null
            order.openUntil = null
            state.orderChanged(order)
        }
        order.updatedAt = Instant.now()
        call.orderReply(order)
    }

    post("orders/{order}/publish") { call ->
        call.idempotent {
            val order = call.ownOrder(call.param("order"))
            call.requireStatus(order, "draft")
            if (order.description == null) throw validation("description", "Опишите задачу и объём работ.")
            if (order.budgetMinor == null) throw validation("budget_amount_minor", "Укажите цену задания.")
            if (order.lifetimeMinutes == null) throw validation("lifetime_minutes", "Выберите срок размещения.")
            if (order.cityId == null) throw validation("city_id", "Выберите город из списка.")
            if (order.categoryId == null) throw validation("category_id", "Выберите категорию.")
            order.status = "published"
            order.publishedAt = Instant.now()
            order.openUntil = order.publishedAt!!.plusSeconds(order.lifetimeMinutes!! * 60L)
            state.orderChanged(order)
            state.announceToShifts(order)
            call.orderReply(order)
        }
    }

    delete("orders/{order}") { call ->
        val order = call.ownOrder(call.param("order"))
        call.requireStatus(order, "draft", "cancelled", "expired")
        state.table<StubOrder>().values.remove(order)
        Reply.data(jsonOf("id" to order.id, "deleted" to true))
    }

    post("orders/{order}/cancel") { call ->
        val order = call.ownOrder(call.param("order"))
        call.requireStatus(order, "draft", "published")
        order.status = "cancelled"
        order.cancelReason = call.string("reason")
        state.offersOf(order.id).filter { it.status == "pending" }.forEach {
            state.notify(it.executorId, "order_cancelled", state.orderData(order, "body" to "Заказчик отменил задание."))
        }
        state.orderChanged(order)
        call.orderReply(order)
    }

    post("orders/{order}/start") { call ->
        val order = call.assignedOrder()
        call.requireStatus(order, "assigned")
        order.status = "in_progress"
        state.notify(order.customerId, "order_started", state.orderData(order, "body" to "Исполнитель приступил к заданию.", "executor_name" to call.user.name))
        state.orderChanged(order)
        call.orderReply(order)
    }

    post("orders/{order}/request-completion") { call ->
        val order = call.assignedOrder()
        call.requireStatus(order, "in_progress")
        order.status = "completion_requested"
        state.notify(order.customerId, "order_completion_requested", state.orderData(order, "body" to "Исполнитель просит подтвердить выполнение.", "executor_name" to call.user.name))
        state.orderChanged(order)
        call.orderReply(order)
    }

    post("orders/{order}/complete") { call ->
        val order = call.ownOrder(call.param("order"))
        call.requireStatus(order, "in_progress", "completion_requested")
        order.status = "completed"
        val assignment = state.assignment(order)!!
        assignment.finishedAt = Instant.now()
        assignment.outcome = "completed"
        val amount = state.table<StubOffer>()[assignment.offerId]?.amountMinor
        state.notify(
            assignment.executorId, "order_completed",
            state.orderData(order, "body" to "Заказчик подтвердил выполнение.", "customer_name" to call.user.name, "amount_minor" to amount, "currency" to "RUB"),
        )
        state.orderChanged(order)
        call.orderReply(order)
    }

    post("orders/{order}/completion-complaints") { call ->
        call.idempotent {
            val order = call.assignedOrder()
            call.requireStatus(order, "completed")
            if (state.table<StubComplaint>().values.any { it.orderId == order.id }) throw conflict("Жалоба по этому заданию уже подана.")
            val description = call.required("description", "Описание")
            if (description.length > 2000) throw validation("description", "Описание не длиннее 2000 символов.")
            val complaint = StubComplaint(state.id(), order.id, call.user.id, description)
            state.table<StubComplaint>()[complaint.id] = complaint
            state.orderChanged(order)
            Reply.data(jsonOf("id" to complaint.id, "description" to complaint.description, "status" to complaint.status, "created_at" to complaint.createdAt), status = 201)
        }
    }
}
