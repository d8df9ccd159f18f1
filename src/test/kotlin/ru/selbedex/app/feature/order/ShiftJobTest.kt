/*
 * Runs an executor's shift end to end against the stub backend. With location permission granted
 * but location turned off, the shift takes the profile's city. Of the three seeded orders, only
 * the two in that city must be listed. Going on line first fails on an empty wallet and succeeds
 * once the wallet is funded. An order published while on line must appear live, and ending the
 * shift must flip the stub's shift record from on_line to off_line. The shows helper keeps
 * scrolling and settling the app until the text appears.
 */
package ru.selbedex.app.feature.order

import android.Manifest
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.stub.StubUser
import ru.selbedex.stub.StubShift
import ru.selbedex.stub.StubServer

/** The executor's shift: on line in the profile's city, the matching orders, a live one, off line. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShiftJobTest {
    /**
     * Lower order is the outer rule, so the app host exists before the compose rule starts.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Creates an order as the customer, then publishes it. cityId defaults to 1, the city the
     * executor's shift falls back to.
     */
    private fun StubServer.publish(customer: StubUser, title: String, cityId: Long = 1) {
        val id = request(customer, "POST", "orders", buildJsonObject {
            put("title", title); put("description", "Нужно сделать"); put("budget_amount_minor", 150_000)
            put("lifetime_minutes", 180); put("city_id", cityId); put("category_id", 11)
        }).jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        request(customer, "POST", "orders/$id/publish")
    }

    /**
     * Waits for [text] on screen, running the app's main looper meanwhile (Room and the network answer
     * on it).
     */
    private fun shows(text: String, enabled: Boolean = false) {
        // The text is matched as a substring. With enabled set, the node must also be enabled, so
        // a button drawn but still disabled does not count.
        val node = hasText(text, substring = true).let { if (enabled) it and isEnabled() else it }
        // Up to 100 rounds of scroll, check and settle, then the test fails.
        repeat(100) {
            // The order list composes only what is in view: scroll it to the text, as a user would.
            runCatching { compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(node) }
            if (compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty()) return
            host.settle(100)
        }
        fail("never shown: $text")
    }

    @Test
    fun `the executor goes on line, sees the matching orders and a new one live, and goes off line`() {
        val customer = host.stub.createUser("olga@example.com", roles = setOf("customer"))
        val executor = host.stub.createUser("ivan@example.com", roles = setOf("executor"))
        host.stub.publish(customer, "Помыть окна")
        host.stub.publish(customer, "Собрать шкаф")
        // This order is in city 3, away from the profile's city, and must stay off the executor's
        // list.
        host.stub.publish(customer, "Заказ в Казани", cityId = 3)
        // The device's location is off, so the shift's city is the profile's.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Permissions are granted but location is disabled, so no device position is available.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val scenario = compose.signIn("ivan@example.com", landing = "Текущие задания")
        compose.onNodeWithText("Смена").performClick()
        shows("Выйти на линию", enabled = true)
        // No money on the wallet: the shift isn't started.
        compose.onNodeWithText("Выйти на линию").performClick()
        // Only part of the message is matched, thanks to the substring match in shows.
        shows("пополните баланс")

        // Money is added through the stub directly, after which the same button now starts the
        // shift.
        host.stub.fundWallet(executor, 50_000)
        compose.onNodeWithText("Выйти на линию").performClick()
        shows("Собрать шкаф")
        shows("Помыть окна")
        compose.onNodeWithText("Заказ в Казани").assertDoesNotExist()
        // Published after the shift started, so it shows up only if the list updates live.
        host.stub.publish(customer, "Вынести мусор")
        shows("Вынести мусор")
        synchronized(host.stub.state) {
            // single fails if the executor has no shift record or more than one.
            assertEquals("on_line", host.stub.state.table<StubShift>().values.single { it.userId == executor.id }.status)
        }

        // Ending the shift must both change the screen and set the stub's status to off_line.
        compose.onNodeWithText("Завершить смену").performClick()
        shows("Вы не на линии")
        synchronized(host.stub.state) {
            assertEquals("off_line", host.stub.state.table<StubShift>().values.single { it.userId == executor.id }.status)
        }
        scenario.close()
    }
}
