package ru.selbedex.app.feature.dashboard

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.jsonOf

/** Home: the customer's counts, balance and current orders, links to the orders, the update notice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DashboardJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `home sums up the role and links on`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // Two orders for the same customer, so home's current orders show both titles.
        host.stub.request(anna, "POST", "orders", jsonOf("title" to "Собрать шкаф", "budget_amount_minor" to 150_000, "city_id" to 1))
        host.stub.request(anna, "POST", "orders", jsonOf("title" to "Повесить полку", "budget_amount_minor" to 50_000, "city_id" to 1))
        // 250 000 minor units. The expected text goes through the app's own formatter, so it
        // follows the formatter's currency style.
        host.stub.fundWallet(anna, 250_000)
        // A published release makes home show the update notice with its version name.
        host.stub.setRelease(3000, "1.2.0")
        // use closes the activity scenario even when an assertion inside fails.
        compose.signIn("anna@example.com", landing = "Собрать шкаф").use {
            compose.waitFor("Повесить полку")
            compose.onNodeWithText("Баланс: ${250_000L.formatMinorMoney("RUB")}").assertExists()
            compose.waitFor("Доступна новая версия")
            compose.onNodeWithText("Версия 1.2.0").assertExists()
            compose.onNodeWithText("Закрыть").performClick()
            // The notice must be gone within 5 s of pressing Закрыть.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Доступна новая версия").fetchSemanticsNodes().isEmpty() }
            // "Все" leads from home to the customer's order list.
            compose.onNodeWithText("Все").performClick()
            compose.waitFor("Мои заказы")
            compose.waitFor("Собрать шкаф")
        }
    }
}
