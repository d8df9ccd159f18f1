/*
 * Stand-in for the server's home summary (DashboardApi): per role, the user's order counts,
 * rating, wallet balance, current orders and unread offers.
 */
package ru.selbedex.stub

fun Router.dashboardRoutes() {
    get("dashboard") { call ->
        val me = call.user
        val role = call.query("role")?.takeIf { it == "customer" || it == "executor" } ?: throw validation("role", "Неизвестная роль.")
        val mine = state.orders().filter { if (role == "executor") state.executorOf(it) == me.id else it.customerId == me.id }
        val current = mine.filter { it.status !in setOf("completed", "cancelled", "expired") }.sortedByDescending { it.updatedAt }
        Reply.data(
            jsonOf(
                "role" to role,
                "orders_count" to mine.size,
                "completed_orders_count" to mine.count { it.status == "completed" },
                "rating" to (state.ratingOf(me.id, role) ?: 0.0),
                "balance_minor" to state.balance(me.id),
                "currency" to "RUB",
                "orders" to current.take(5).map { state.renderOrder(it, me.id) },
                "unread_offers_count" to if (role == "customer") mine.sumOf { order -> state.offersOf(order.id).count { it.status == "pending" && !it.readByCustomer } } else 0,
                "banners" to emptyList<Any>(),
                "system_notifications" to state.settings.maintenanceMessage?.takeIf { state.settings.maintenance }
                    ?.let { listOf(jsonOf("id" to 1, "title" to "Технические работы", "text" to it, "is_active" to true)) }.orEmpty(),
            ),
        )
    }
}
