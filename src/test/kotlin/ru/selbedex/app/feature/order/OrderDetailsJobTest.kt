/*
 * Follows one order through the customer's details screen against the stub server. Two drafts are
 * stored first: one without a description, whose publish the server refuses, and the order under
 * test, which is published. Executors then offer through the stub while the screen stays open and
 * updates live. The customer accepts the top offer. The test reads which executor it belongs to
 * and has that executor start and request completion, so the customer can confirm. Final checks
 * read the stub's orders and offers.
 */
package ru.selbedex.app.feature.order

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import ru.selbedex.stub.StubOffer
import ru.selbedex.stub.StubOrder
import ru.selbedex.stub.StubUser
import ru.selbedex.stub.jsonOf

/** Order details, the customer's way: publish, see two offers arrive, accept one, confirm the work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderDetailsJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Stores a draft through the stub's API with the given title and description, and returns its
     * id.
     */
    private fun draft(customer: StubUser, title: String, description: String?): String {
        val body = jsonOf(
            "title" to title, "description" to description, "budget_amount_minor" to 150_000,
            "lifetime_minutes" to 180, "city_id" to 1, "category_id" to 11,
        )
        return (host.stub.request(customer, "POST", "orders", body) as JsonObject)["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
    }

    /**
     * Opens the order list, taps the order with this title and waits for text that marks its
     * screen.
     */
    private fun open(title: String, landing: String) {
        compose.onAllNodesWithText("Заказы").onLast().performClick()
        compose.waitFor(title)
        compose.onNodeWithText(title).performClick()
        compose.waitFor(landing)
    }


    @Test
    fun `the customer publishes, accepts one of two offers and confirms the work`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // A draft with no description, used to provoke the refusal.
        val bare = draft(anna, "Без описания", null)
        val id = draft(anna, "Собрать шкаф", "Шкаф-купе, три секции")
        val scenario = compose.signIn("anna@example.com", landing = "Текущие заказы")
        // Back goes through the activity's back dispatcher, as the system back button does.
        val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }

        // A draft without a description: the server refuses to publish it and the screen says why.
        open("Без описания", "Черновик задания")
        compose.onNodeWithText("Опубликовать задание").performScrollTo().performClick()
        compose.waitFor("Опишите задачу и объём работ.")
        // Returns to the list before opening the other draft.
        back()
        open("Собрать шкаф", "Черновик задания")
        compose.onNodeWithText("Опубликовать задание").performScrollTo().performClick()
        compose.waitFor("Задание опубликовано")
        // The offers section's own refresh, 250 ms after it shows, is over before any offer comes.
        host.settle(1_000)

        // Offers are posted only after the screen is open, so they arrive live.
        val executors = listOf("Иван", "Пётр").mapIndexed { i, name ->
            stub.createUser("e$i@example.com", name = name, roles = setOf("executor")).also {
                stub.fundWallet(it, 100_000)
                stub.request(it, "POST", "orders/$id/offers", jsonOf("amount_minor" to 140_000 + i * 1_000, "currency" to "RUB"))
            }
        }
        // The screen left open follows the offers as they arrive (realtime), with no reopening.
        compose.waitFor("Пётр")
        compose.onNodeWithText("Иван").assertExists()
        // Scrolls to the top "Принять", which may lie below the fold.
        compose.onAllNodesWithText("Принять").onFirst().performScrollTo().performClick()
        compose.waitFor("Исполнитель")
        // The accepted executor is read from the stub rather than assumed from the list order.
        val chosen = synchronized(stub.state) { stub.state.table<StubOffer>().values.single { it.status == "accepted" }.executorId }
        val worker = executors.single { it.id == chosen }

        // The chosen executor starts the work and requests completion through the stub, which
        // moves the order to the step the customer confirms.
        stub.request(worker, "POST", "orders/$id/start")
        stub.request(worker, "POST", "orders/$id/request-completion")
        back()
        // Reopening the order lands on the confirmation step.
        open("Собрать шкаф", "Подтвердить завершение")
        compose.onNodeWithText("Подтвердить завершение").performScrollTo().performClick()
        // "Завершить" confirms the dialog.
        compose.onNodeWithText("Завершить").performClick()
        compose.waitFor("Задание выполнено")
        synchronized(stub.state) {
            val orders = stub.state.table<StubOrder>().values.associate { it.id to it.status }
            // The refused draft stays a draft.
            assertEquals(mapOf(bare to "draft", id to "completed"), orders)
            // Sorting by a Boolean in descending order puts the chosen executor's offer first,
            // which gives "accepted" before "rejected".
            assertEquals(listOf("accepted", "rejected"), stub.state.table<StubOffer>().values.sortedByDescending { it.executorId == chosen }.map { it.status })
        }
        scenario.close()
    }
}
