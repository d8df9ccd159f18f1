/*
 * Drives the customer's orders screen end to end against the stub backend. Three orders are seeded
 * through the stub API: a draft, a published one and a cancelled one. The test signs in, moves
 * between the status filters and deletes the cancelled order from its details. It then checks both
 * the list on screen and the stub's order table.
 */
package ru.selbedex.app.feature.order

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubOrder
import ru.selbedex.stub.StubUser
import ru.selbedex.stub.jsonOf

/** My orders: the customer's list, its status filters and an order deleted from its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersJobTest {
    /**
     * Lower rule order runs outer, so the host is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Creates an order as the given customer and returns its id. If then is given, that action is
     * posted to the order right after creation.
     */
    private fun order(customer: StubUser, title: String, then: String? = null): String {
        val body = jsonOf(
            "title" to title, "description" to "Подробности задания", "budget_amount_minor" to 150_000,
            "lifetime_minutes" to 180, "city_id" to 1, "category_id" to 11,
        )
        // The created order's id is read from data.id in the stub's JSON answer.
        val id = (host.stub.request(customer, "POST", "orders", body) as JsonObject)["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        then?.let { host.stub.request(customer, "POST", "orders/$id/$it") }
        return id
    }

    @Test
    fun `the customer filters their orders and a deleted one leaves the list`() {
        // Leaves one order as a draft, publishes the second and cancels the third, so each status
        // filter has something to match.
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        order(anna, "Помыть окна")
        order(anna, "Собрать шкаф", then = "publish")
        val cancelled = order(anna, "Покрасить забор", then = "cancel")
        val scenario = compose.signIn("anna@example.com", landing = "Текущие заказы")

        // "Заказы" is on more than one node, and the last match is the one tapped.
        compose.onAllNodesWithText("Заказы").onLast().performClick()
        compose.waitFor("Мои заказы")
        // The cancelled order is waited for because the default filter lists orders of every
        // status.
        compose.waitFor("Покрасить забор")
        listOf("Помыть окна", "Собрать шкаф").forEach { compose.onNodeWithText(it).assertExists() }

        // The drafts filter keeps the unpublished order and hides the published one.
        compose.onNodeWithText("Черновики").performClick()
        compose.onNodeWithText("Помыть окна").assertExists()
        compose.onNodeWithText("Собрать шкаф").assertDoesNotExist()
        compose.onNodeWithText("Выполненные").performClick()
        // No seeded order is completed, so this filter shows the empty-section text.
        compose.waitFor("В этом разделе пока пусто.")

        compose.onNodeWithText("Все").performClick()
        compose.onNodeWithText("Покрасить забор").performClick()
        compose.waitFor("Удалить")
        compose.onNodeWithText("Удалить").performClick()
        compose.waitFor("Удалить задание?")
        // The confirmation dialog repeats "Удалить"; the last match is the dialog's button, not
        // the one on the details screen.
        compose.onAllNodesWithText("Удалить").onLast().performClick()
        compose.waitFor("Мои заказы")
        // The list drops the order asynchronously, so the test polls for up to 5 s.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Покрасить забор").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Собрать шкаф").assertExists()
        // The stub's state is read under its lock, as every other read of it here is.
        synchronized(host.stub.state) {
            assertEquals(listOf("Помыть окна", "Собрать шкаф"), host.stub.state.table<StubOrder>().values.map { it.title })
            // The deleted order must be gone from the stub's table, not just from the screen.
            assertEquals(null, host.stub.state.table<StubOrder>().values.firstOrNull { it.id == cancelled })
        }
        scenario.close()
    }
}
