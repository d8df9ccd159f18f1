package ru.selbedex.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.stub.StubHelpRequest

/** Links into the app: order, notification type, help reply and payment return open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LinksJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * An explicit intent to MainActivity, carrying only what each case adds.
     */
    private fun link(build: Intent.() -> Unit) =
        ActivityScenario.launch<MainActivity>(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(build))

    /** Waits for the order's own screen: its title shown and Home (which lists it too) gone. */
    private fun waitForOrder(title: String) = compose.waitUntil(10_000) {
        // Home lists the order too, so the title alone is not enough. Home's header must also be
        // gone.
        compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() &&
            compose.onAllNodesWithText("Текущие заказы").fetchSemanticsNodes().isEmpty()
    }

    @Test
    fun `each link opens its screen once signed in, and a pending link survives recreation`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // The orders are made through the stub's API as this user, and their ids are read from
        // data.id.
        val ids = listOf("Собрать шкаф", "Покрасить забор").map { title ->
            host.stub.request(anna, "POST", "orders", buildJsonObject { put("title", title) }).jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        }
        val help = host.stub.request(anna, "POST", "help-requests", buildJsonObject {
            put("subject", "Не приходит код")
            put("message", "Письмо с кодом не пришло.")
        }).jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        // The reply gives the help screen a text to wait for.
        host.stub.addSupportReply(help, "Код отправлен повторно")

        // Signed out, the order waits at Login, through a recreation, until the user signs in.
        link { putExtra("order_id", ids[1]) }.use { scenario ->
            compose.waitFor("С возвращением")
            // The recreation drops nothing: the pending order still opens after sign-in.
            scenario.recreate()
            compose.waitFor("С возвращением")
            compose.onNodeWithText("Email").performTextInput("anna@example.com")
            compose.onNodeWithText("Пароль").performTextInput("password1")
            compose.onNodeWithText("Войти").performClick()
            waitForOrder("Покрасить забор")
        }
        // An id out of the accepted form is dropped: the app stays at Home.
        link { putExtra("order_id", "../orders") }.use {
            // The extra second makes sure no late navigation follows the rejected id.
            compose.waitFor("Текущие заказы")
            host.settle(1_000)
            assertTrue(compose.onAllNodesWithText("Текущие заказы").fetchSemanticsNodes().isNotEmpty())
        }
        link { putExtra("type", "Help.Request-Replied"); putExtra("help_request_id", help) }.use {
            compose.waitFor("Код отправлен повторно")
            host.settle(2_000)
            // The stub's threads write this state, hence the lock. There is a single help request,
            // and opening it marked its reply read.
            assertTrue(synchronized(host.stub.state) { host.stub.state.table<StubHelpRequest>().values.single().replyRead })
        }
        // A type with no order or help id opens the notification list.
        link { putExtra("type", "order_expired") }.use { compose.waitFor("Уведомления") }
        // The billing service paid a top-up meanwhile: the return link opens the wallet afresh.
        host.stub.fundWallet(anna, 150_000)
        link { data = Uri.parse("selbedex://payment/return?status=ok") }.use { compose.waitFor("Доступно для вывода: 1500") }
    }
}
