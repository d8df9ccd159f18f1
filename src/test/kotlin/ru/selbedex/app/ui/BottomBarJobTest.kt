/*
 * Signs a customer into the full app, hosted by the AppHost rule over its stub backend, after
 * building server-side data through the stub's HTTP routes. The customer publishes an order, two
 * executors each offer on it, and one of the customer's two resulting notifications is marked
 * read. The test then checks that the four customer tabs exist and that the Profile menu shows the
 * remaining unread count of 1. AppHost is ordered ahead of the compose rule, so the stub is ready
 * before any UI is set up.
 */
package ru.selbedex.app.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.stub.StubNotification
import ru.selbedex.stub.jsonOf

/** The bottom bar: the customer's tabs and the unread count that a new session fetches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BottomBarJobTest {
    /**
     * Order 0 makes this rule the outer one: it is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the customer's tabs and the unread count fetched after signing in`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        val body = jsonOf(
            "title" to "Собрать шкаф", "description" to "Шкаф-купе", "budget_amount_minor" to 150_000,
            "lifetime_minutes" to 180, "city_id" to 1, "category_id" to 11,
        )
        // The created order's id is read from data.id; `content` yields its text whether the JSON
        // holds a number or a string.
        val orderId = (stub.request(anna, "POST", "orders", body) as JsonObject)["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        stub.request(anna, "POST", "orders/$orderId/publish")
        listOf("ivan@example.com", "petr@example.com").forEach { email ->
            val executor = stub.createUser(email, roles = setOf("executor"))
            stub.fundWallet(executor, 100_000)
            stub.request(executor, "POST", "orders/$orderId/offers", jsonOf("amount_minor" to 140_000, "currency" to "RUB"))
        }
        // One of the two new-offer notifications is read already: one stays unread.
        val read = synchronized(stub.state) { stub.state.table<StubNotification>().values.first { it.userId == anna.id }.id }
        stub.request(anna, "POST", "notifications/$read/read")

        // `use` closes whatever signIn returns once the block ends, even when an assertion inside
        // fails.
        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            // onLast picks the last matching node where a label appears more than once on screen.
            listOf("Главная", "Заказы", "Создать", "Профиль").forEach { compose.onAllNodesWithText(it).onLast().assertExists() }
            // The tab badges carry no semantics; the Profile menu shows the same unread count.
            compose.onAllNodesWithText("Профиль").onLast().performClick()
            // Matches one node that carries both texts, the menu item and its count, polling for
            // up to 10 s while the unread count is fetched.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Уведомления") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
