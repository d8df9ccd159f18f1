package ru.selbedex.app.feature.offer

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import ru.selbedex.stub.jsonOf

/** Offers on an order (J12), the executor's way: an offer out of range, one with its quote, its withdrawal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderOffersJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the executor offers within the range, sees both quotes and withdraws the offer`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        val body = jsonOf(
            "title" to "Собрать шкаф", "description" to "Шкаф-купе", "budget_amount_minor" to 150_000,
            "lifetime_minutes" to 180, "city_id" to 1, "category_id" to 11,
        )
        val id = (stub.request(anna, "POST", "orders", body) as JsonObject)["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        stub.request(anna, "POST", "orders/$id/publish")
        val ivan = stub.createUser("ivan@example.com", name = "Иван", roles = setOf("executor"))
        stub.fundWallet(ivan, 100_000)
        compose.signIn("ivan@example.com", landing = "Смена").close()

        // The link of a new-order notification opens the order.
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("order_id", id)
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitFor("Ваша цена, ₽")
            compose.onNodeWithText("Ваша цена, ₽").performScrollTo().performTextInput("10")
            compose.onNodeWithText("Откликнуться").performScrollTo().performClick()
            compose.waitFor("Сумма должна быть от 750 до 3000 ₽.")
            synchronized(stub.state) { assertEquals(0, stub.state.table<StubOffer>().size) }

            compose.onNodeWithText("10").performTextClearance()
            compose.onNodeWithText("Ваша цена, ₽").performTextInput("1400")
            compose.onNodeWithText("Откликнуться").performScrollTo().performClick()
            compose.waitFor("Ваш отклик отправлен")
            compose.onNodeWithText("Мой отклик").performScrollTo().performClick()
            compose.waitFor("Исполнитель: Иван")
            compose.onNodeWithText("Рассчитать комиссию").performClick()
            compose.waitFor("Комиссия: 140")
            compose.onNodeWithText("Отозвать").performClick()
            compose.waitFor("withdrawn")
        }
        synchronized(stub.state) {
            val offer = stub.state.table<StubOffer>().values.single()
            assertEquals(listOf(140_000L, "withdrawn"), listOf(offer.amountMinor, offer.status))
        }
    }
}
