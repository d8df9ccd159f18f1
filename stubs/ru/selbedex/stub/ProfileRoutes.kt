/*
 * Stand-in for the server's account settings (ProfileV1Api): the profile and its edits, password
 * change, avatar upload, the active role, notification preferences, push devices, and executor
 * shifts (on line in a city for some categories; a published order that matches an on-line shift
 * goes out as `executor.shift.order-matched`).
 */
package ru.selbedex.stub

import java.time.Instant

class StubShift(val id: Long, val userId: Long, var cityId: Long, var categoryIds: List<Long>) {
    var status = "on_line"
    var startedAt: Instant = Instant.now()
    var finishedAt: Instant? = null
}

class StubDevice(val id: Long, var userId: Long, val platform: String, val pushToken: String, var appVersion: String?)

/** Notification preferences of one user, kept under the user's id. */
class StubPreferences(
    var orderUpdates: Boolean = true,
    var allCategories: Boolean = true,
    var messages: Boolean = true,
    var disputes: Boolean = true,
    var marketing: Boolean = false,
    var categoryIds: List<Long> = emptyList(),
)

fun StubState.shiftOf(userId: Long): StubShift? = table<StubShift>().values.lastOrNull { it.userId == userId && it.status == "on_line" }

private fun StubState.renderShift(shift: StubShift) = jsonOf(
    "id" to shift.id,
    "status" to shift.status,
    "started_at" to shift.startedAt,
    "finished_at" to shift.finishedAt,
    "city_id" to shift.cityId,
    "category_ids" to shift.categoryIds,
    "active_orders_count" to activeOrdersCount(shift.userId),
)

/** On-line shifts of other users in the order's city whose categories (none = all) take it. */
fun StubState.matchingShifts(order: StubOrder): List<StubShift> =
    table<StubShift>().values.filter { shift ->
        shift.status == "on_line" && shift.userId != order.customerId && shift.cityId == order.cityId &&
            (shift.categoryIds.isEmpty() || categoryLine(order.categoryId).any { it in shift.categoryIds })
    }

fun StubState.announceToShifts(order: StubOrder) {
    matchingShifts(order).forEach { shift ->
        realtime.broadcast(
            "private-executor-shifts.${shift.userId}", "executor.shift.order-matched",
            jsonOf("version" to 1, "order" to renderOrder(order, shift.userId)),
        )
        notify(
            shift.userId, "shift_order_matched",
            orderData(order, "body" to "Новое задание по вашей смене.", "budget_amount_minor" to order.budgetMinor, "currency" to "RUB", "city_name" to cityName(order.cityId)),
        )
    }
}

private fun StubPreferences.render() = jsonOf(
    "order_updates" to orderUpdates, "all_categories" to allCategories, "messages" to messages,
    "disputes" to disputes, "marketing" to marketing, "category_ids" to categoryIds,
)

fun Router.profileRoutes() {
    get("profile") { call -> Reply.data(state.render(call.user)) }

    put("profile") { call ->
        val me = call.user
        val name = call.string("name")?.trim()?.also { if (it.isEmpty() || it.length > 255) throw validation("name", "Укажите имя.") }
        val email = call.string("email")?.trim()?.lowercase()?.also {
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it)) throw validation("email", "Введите корректный email.")
            if (state.userByEmail(it)?.let { other -> other.id != me.id } == true) throw validation("email", "Этот email уже зарегистрирован.")
        }
        val phone = call.string("phone")?.trim()?.also { if (it.isEmpty()) throw validation("phone", "Укажите телефон.") }
        val cityId = call.long("city_id")?.also { if (state.city(it) == null) throw validation("city_id", "Выберите город из списка.") }
        name?.let { me.name = it }
        email?.let { me.email = it }
        phone?.let { me.phone = it }
        cityId?.let { me.cityId = it }
        Reply.data(state.render(me))
    }

    put("profile/password") { call ->
        val me = call.user
        if (!me.checks(call.string("current_password").orEmpty())) throw validation("current_password", "Неверный текущий пароль.")
        val password = call.required("password", "Новый пароль")
        if (password.length < 6) throw validation("password", "Пароль должен быть не короче 6 символов.")
        if (password != call.string("password_confirmation")) throw validation("password_confirmation", "Пароли не совпадают.")
        me.passwordHash = StubUser.hash(password)
        // The user's other sessions end; the one that asked goes on.
        state.revokeOtherTokens(me, call.token.orEmpty())
        Reply.data(jsonOf("changed" to true))
    }

    post("profile/avatar") { call ->
        val upload = call.uploadedFile() ?: throw validation("file", "Выберите фотографию.")
        if (!upload.contentType.startsWith("image/")) throw validation("file", "Загрузите изображение.")
        call.user.avatarUrl = call.store(upload).url
        Reply.data(state.render(call.user))
    }

    patch("profile/active-role") { call ->
        val me = call.user
        val role = call.string("active_role")
        if (role == null || role !in me.roles) throw validation("active_role", "Эта роль вам недоступна.")
        me.activeRole = role
        Reply.data(state.render(me))
    }

    get("profile/notification-preferences") { call ->
        Reply.data(state.table<StubPreferences>().getOrPut(call.user.id) { StubPreferences() }.render())
    }

    put("profile/notification-preferences") { call ->
        val categoryIds = call.longs("category_ids")
        if (categoryIds.orEmpty().any { state.category(it) == null }) throw validation("category_ids", "Неизвестная категория.")
        val preferences = state.table<StubPreferences>().getOrPut(call.user.id) { StubPreferences() }
        call.bool("order_updates")?.let { preferences.orderUpdates = it }
        call.bool("all_categories")?.let { preferences.allCategories = it }
        call.bool("messages")?.let { preferences.messages = it }
        call.bool("disputes")?.let { preferences.disputes = it }
        call.bool("marketing")?.let { preferences.marketing = it }
        categoryIds?.let { preferences.categoryIds = it }
        Reply.data(preferences.render())
    }

    // One device per push token: the token moves to whoever registers it last.
    post("devices") { call ->
        val me = call.user
        val token = call.required("push_token", "Push-токен")
        val device = state.table<StubDevice>().values.firstOrNull { it.pushToken == token }
            ?: StubDevice(state.id(), me.id, call.string("platform") ?: "android", token, null).also { state.table<StubDevice>()[it.id] = it }
        device.userId = me.id
        device.appVersion = call.string("app_version")
        Reply.data(jsonOf("id" to device.id, "platform" to device.platform, "push_token" to device.pushToken, "app_version" to device.appVersion))
    }

    delete("devices/{device}") { call ->
        val device = state.table<StubDevice>()[call.longParam("device")]?.takeIf { it.userId == call.user.id } ?: throw notFound("Устройство не найдено.")
        state.table<StubDevice>().remove(device.id)
        Reply.data(jsonOf("id" to device.id, "deleted" to true))
    }

    get("executor/shift") { call -> Reply.data(state.shiftOf(call.user.id)?.let { state.renderShift(it) }) }

    post("executor/shift/start") { call ->
        val me = call.user
        if ("executor" !in me.roles) throw forbidden("Смена доступна исполнителям.")
        val cityId = call.long("city_id")?.takeIf { state.city(it) != null } ?: throw validation("city_id", "Выберите город.")
        val categoryIds = call.longs("category_ids").orEmpty()
        if (categoryIds.any { state.category(it) == null }) throw validation("category_ids", "Неизвестная категория.")
        if (state.balance(me.id) <= 0) throw validation("balance", "Чтобы выйти на смену, пополните баланс.")
        val shift = state.shiftOf(me.id)?.also { it.cityId = cityId; it.categoryIds = categoryIds }
            ?: StubShift(state.id(), me.id, cityId, categoryIds).also { state.table<StubShift>()[it.id] = it }
        Reply.data(state.renderShift(shift))
    }

    post("executor/shift/stop") { call ->
        val shift = state.shiftOf(call.user.id)?.apply {
            status = "off_line"
            finishedAt = Instant.now()
        }
        Reply.data(shift?.let { state.renderShift(it) })
    }
}
