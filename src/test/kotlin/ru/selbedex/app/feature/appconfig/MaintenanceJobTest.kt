/*
 * An executor with a funded wallet and a started shift signs in. The stub then switches
 * maintenance on, first with a blank message and then with a real one. The test waits for the
 * shift to go off_line, ends maintenance quietly and presses refresh to get back home.
 */
package ru.selbedex.app.feature.appconfig

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubShift
import ru.selbedex.stub.settings

/** Maintenance mode: the switch reaches the app over realtime, stops the shift, and refresh leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MaintenanceJobTest {
    /**
     * Order 0 makes the host rule wrap the compose rule, so the stub and host are up before the
     * compose rule starts and are torn down after it.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `maintenance shows its message, takes the executor off line, and refresh returns home`() {
        val ivan = host.stub.createUser("ivan@example.com", roles = setOf("executor"), activeRole = "executor")
        host.stub.fundWallet(ivan, 50_000)
        // The shift is started through the stub's own API before sign-in, so the app meets an
        // executor already on shift.
        host.stub.request(ivan, "POST", "executor/shift/start", buildJsonObject { put("city_id", 1) })
        compose.signIn("ivan@example.com", landing = "Текущие задания").use {
            // A blank message counts as none: the screen's own text stands instead.
            host.stub.setMaintenance(true, "  ")
            compose.waitFor("Приложение временно недоступно")
            host.stub.setMaintenance(true, "Обновляем сервер до 12:00")
            compose.waitFor("Обновляем сервер до 12:00")
            compose.onNodeWithText("Технические работы").assertExists()
            // Read under the state's lock, like the other stub accesses here. single() fails
            // unless exactly one shift exists.
            val shift = { synchronized(host.stub.state) { host.stub.state.table<StubShift>().values.single().status } }
            // Settles the host at most 50 times while the status is not yet off_line. The next
            // line fails if it never changed.
            repeat(50) { if (shift() != "off_line") host.settle(100) }
            assertEquals("off_line", shift())

            // Maintenance ends without a word on the socket: the refresh button asks again.
            synchronized(host.stub.state) { host.stub.state.settings.maintenance = false }
            compose.onNodeWithText("Обновить").performClick()
            compose.waitFor("Текущие задания")
            // No maintenance title may remain once Home is back.
            assertEquals(0, compose.onAllNodesWithText("Технические работы").fetchSemanticsNodes().size)
        }
    }
}
