/*
 * Covers offers on a published order from both sides, against the stub server. In the first test
 * two executors offer, and the customer opens the order's offer list and accepts the top offer;
 * the stub then shows one offer accepted, the other rejected and the order assigned. In the second
 * test an executor reaches the order through a notification-style launch intent. There they send
 * an offer that is out of range and then a valid one, view its fee and withdraw it. publishedOrder
 * creates and publishes the shared order through the stub's API, with a budget of 150 000 minor
 * units.
 */
package ru.selbedex.app.feature.offer

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import ru.selbedex.app.MainActivity
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubOffer
import ru.selbedex.stub.StubOrder
import ru.selbedex.stub.jsonOf

/** Offers on an order: the customer accepts one of two; the executor offers (out of range, then with its quote) and withdraws. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderOffersJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Creates the order as the customer, publishes it and returns its id.
     */
    private fun publishedOrder(customer: ru.selbedex.stub.StubUser): String {
        val body = jsonOf(
            "title" to "Собрать шкаф", "description" to "Шкаф-купе", "budget_amount_minor" to 150_000,
            "lifetime_minutes" to 180, "city_id" to 1, "category_id" to 11,
        )
        // The response is cast to JsonObject to read data.id.
        val id = (host.stub.request(customer, "POST", "orders", body) as JsonObject)["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        host.stub.request(customer, "POST", "orders/$id/publish")
        return id
    }

    @Test
    fun `the customer lists two offers and accepts one`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        val id = publishedOrder(anna)
        // Executor e0 (Иван) offers 140 000 and e1 (Пётр) 141 000 minor units, each after funding
        // its wallet.
        listOf("Иван", "Пётр").forEachIndexed { i, name ->
            val executor = stub.createUser("e$i@example.com", name = name, roles = setOf("executor"))
            stub.fundWallet(executor, 100_000)
            stub.request(executor, "POST", "orders/$id/offers", jsonOf("amount_minor" to 140_000 + i * 1_000, "currency" to "RUB"))
        }
        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            // More than one node has the text "Заказы"; the last one is tapped.
            compose.onAllNodesWithText("Заказы").onLast().performClick()
            compose.waitFor("Собрать шкаф")
            compose.onNodeWithText("Собрать шкаф").performClick()
            compose.waitFor("Все отклики")
            compose.onNodeWithText("Все отклики").performClick()
            compose.waitFor("Исполнитель: Пётр")
            compose.onNodeWithText("Исполнитель: Иван").assertExists()
            // The first "Принять" belongs to the top card.
            compose.onAllNodesWithText("Принять").onFirst().performClick()
            // The offer's raw status string is shown once it is accepted.
            compose.waitFor("accepted")
        }
        synchronized(stub.state) {
            // The newest offer (Пётр's) comes first.
            val offers = stub.state.table<StubOffer>().values.associate { stub.state.users.getValue(it.executorId).name to it.status }
            assertEquals(mapOf("Иван" to "rejected", "Пётр" to "accepted"), offers)
            assertEquals("assigned", stub.state.table<StubOrder>().values.single().status)
        }
    }

    @Test
    fun `the executor offers within the range, sees both quotes and withdraws the offer`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        val id = publishedOrder(anna)
        val ivan = stub.createUser("ivan@example.com", name = "Иван", roles = setOf("executor"))
        stub.fundWallet(ivan, 100_000)
        // Signing in once and closing the activity leaves Иван signed in for the activity launched
        // below.
        compose.signIn("ivan@example.com", landing = "Смена").close()

        // The link of a new-order notification opens the order.
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("order_id", id)
        // use closes this scenario at the end of the block.
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitFor("Ваша цена, ₽")
            // 10 ₽ is below the range.
            compose.onNodeWithText("Ваша цена, ₽").performScrollTo().performTextInput("10")
            compose.onNodeWithText("Откликнуться").performScrollTo().performClick()
            // 750 and 3000 ₽ are half and twice the order's budget of 1 500 ₽.
            compose.waitFor("Сумма должна быть от 750 до 3000 ₽.")
            // The refused offer never reached the stub's offer table.
            synchronized(stub.state) { assertEquals(0, stub.state.table<StubOffer>().size) }

            // The field is found by its current text, "10".
            compose.onNodeWithText("10").performTextClearance()
            // 1 400 ₽ is stored as 140 000 minor units, as checked at the end.
            compose.onNodeWithText("Ваша цена, ₽").performTextInput("1400")
            compose.onNodeWithText("Откликнуться").performScrollTo().performClick()
            compose.waitFor("Ваш отклик отправлен")
            compose.onNodeWithText("Мой отклик").performScrollTo().performClick()
            compose.waitFor("Исполнитель: Иван")
            compose.onNodeWithText("Рассчитать комиссию").performClick()
            // 140 is 10 % of the 1 400 ₽ offer.
            compose.waitFor("Комиссия: 140")
            compose.onNodeWithText("Отозвать").performClick()
            // After withdrawal the offer shows its raw status "withdrawn".
            compose.waitFor("withdrawn")
        }
        synchronized(stub.state) {
            val offer = stub.state.table<StubOffer>().values.single()
            assertEquals(listOf(140_000L, "withdrawn"), listOf(offer.amountMinor, offer.status))
        }
    }
}
