/*
 * Stand-in for the server's favorites (FavoritesV1Api): a user's favorite orders, added and
 * removed by order id and listed newest first as orders.
 */
package ru.selbedex.stub

import java.time.Instant

class StubFavorite(val userId: Long, val orderId: String) {
    val createdAt: Instant = Instant.now()
}

fun Router.favoriteRoutes() {
    get("favorites") { call ->
        val me = call.user
        val orders = state.table<StubFavorite>().values.filter { it.userId == me.id }.sortedByDescending { it.createdAt }
            .mapNotNull { favorite -> state.orderOrNull(favorite.orderId)?.takeIf { it.status != "draft" || it.customerId == me.id } }
        call.page(orders) { state.renderOrder(it, me.id) }
    }

    // Adding twice keeps one favorite.
    post("orders/{order}/favorite") { call ->
        val order = call.visibleOrder(call.param("order"))
        val favorites = state.table<StubFavorite>()
        if (favorites.values.none { it.userId == call.user.id && it.orderId == order.id }) favorites[state.id()] = StubFavorite(call.user.id, order.id)
        Reply.data(jsonOf("order_id" to order.id, "is_favorite" to true))
    }

    delete("orders/{order}/favorite") { call ->
        val me = call.user
        val orderId = call.param("order")
        state.table<StubFavorite>().values.removeAll { it.userId == me.id && it.orderId == orderId }
        Reply.data(jsonOf("order_id" to orderId, "is_favorite" to false))
    }
}
