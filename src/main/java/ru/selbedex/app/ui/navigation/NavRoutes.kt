/*
 * Defines each navigation destination as a route pattern for the graph, with {name} placeholders
 * for its arguments. Destinations that take arguments also get a helper that fills those
 * placeholders and returns a concrete route for callers to navigate to. Several helpers escape
 * string values with Uri.encode, so characters such as slashes, spaces or ampersands stay inside
 * their segment or query value.
 */
package ru.selbedex.app.ui.navigation

import android.net.Uri

/** Маршруты навигационного графа. */
sealed class NavRoutes(
    val route: String,
) {
    data object Splash : NavRoutes("splash")

    data object RoleSelection : NavRoutes("role-selection")

    data object Home : NavRoutes("home")

    data object Login : NavRoutes("login")

    data object Register : NavRoutes("register")

    data object Account : NavRoutes("account")

    data object Profile : NavRoutes("profile")

    data object Orders : NavRoutes("orders")

    data object Favorites : NavRoutes("favorites")

    data object Chats : NavRoutes("chats")

    data object Notifications : NavRoutes("notifications")

    data object Settings : NavRoutes("settings")

    data object Referral : NavRoutes("referral")

    data object About : NavRoutes("about")

    data object Help : NavRoutes("help?requestId={requestId}") {
        fun create(requestId: String? = null): String {
            // A null requestId gives the bare "help" path with no query; create("a b") gives
            // "help?requestId=a%20b".
            val query = requestId?.let { "?requestId=${Uri.encode(it)}" }.orEmpty()
            return "help$query"
        }
    }

    data object Reviews : NavRoutes("reviews")

    data object Search : NavRoutes("search")

    data object Wallet : NavRoutes("wallet")

    data object Maintenance : NavRoutes("maintenance")

    data object EmailVerification : NavRoutes("email-verification/{email}") {
        fun create(email: String): String = "email-verification/${Uri.encode(email)}"
    }

    data object AccountBlocked : NavRoutes("account-blocked?reason={reason}&until={until}") {
        fun create(
            reason: String?,
            blockedUntil: String?,
        ): String {
            // Null values become empty strings, so both query keys are always present;
            // create(null, null) gives "account-blocked?reason=&until=".
            val safeReason = Uri.encode(reason ?: "")
            val safeUntil = Uri.encode(blockedUntil ?: "")
            return "account-blocked?reason=$safeReason&until=$safeUntil"
        }
    }

    data object CompletedOrders : NavRoutes("orders/completed")

    data object OrderDetails : NavRoutes("orders/{orderId}") {
        /**
         * The id is inserted without encoding, so it must already be a single path segment; "42"
         * gives "orders/42".
         */
        fun create(orderId: String): String = "orders/$orderId"
    }

    data object OrderOffers : NavRoutes("orders/{orderId}/offers") {
        fun create(orderId: String): String = "orders/$orderId/offers"
    }

    data object CreateOrder : NavRoutes("orders/create?editId={editId}") {
        /**
         * Only editing has a helper; the encoded order id fills editId, so "7" gives
         * "orders/create?editId=7".
         */
        fun edit(orderId: String): String = "orders/create?editId=${Uri.encode(orderId)}"
    }

    data object CreateDispute : NavRoutes("orders/{orderId}/dispute") {
        fun create(orderId: String): String = "orders/$orderId/dispute"
    }

    data object Conversation : NavRoutes("conversations/{conversationId}?orderId={orderId}") {
        fun create(
            conversationId: Long,
            orderId: String? = null,
        ): String {
            // The Long id goes into the path as is, and the orderId query is added only when
            // non-null; create(5, "x") gives "conversations/5?orderId=x".
            val query = orderId?.let { "?orderId=${Uri.encode(it)}" }.orEmpty()
            return "conversations/$conversationId$query"
        }
    }
}
