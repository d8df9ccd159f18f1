/*
 * Drives the help section end to end through the app's real screens against the in-process stub
 * server, then reads the stub's own records to check what the screens did. The stub is seeded
 * first with 21 requests and one support reply. The test then signs in and pages the list, opens
 * the answered request and waits for the stub to mark its reply read. Finally it fills the
 * new-request form, first with a subject the form refuses, and checks the stored result. Every
 * read of the stub's state holds the lock on that state object, because the stub is served from
 * other threads.
 */
package ru.selbedex.app.feature.help.presentation

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubHelpRequest

/** Help requests: the list and its second page, a support reply read, a new request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HelpJobTest {
    /**
     * Order 0 makes AppHost the outer rule: it is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    /**
     * An empty compose rule starts no activity of its own, so the screens under test come from the
     * activity that signIn launches.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `help pages the requests, marks a reply read and sends a new request`() {
        // The stub owns the users and help requests that the app's network calls reach.
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", activeRole = "customer")
        // 21 requests: one more than a page, the oldest answered by support.
        val ids = (1..21).map { n ->
            stub.request(anna, "POST", "help-requests", buildJsonObject { put("subject", "Вопрос $n"); put("message", "Текст вопроса номер $n") })
                .jsonObject.getValue("data").jsonObject.getValue("id").jsonPrimitive.content
        }
        // The reply goes on the oldest request, which only the second page shows.
        stub.addSupportReply(ids.first(), "Ответ поддержки: всё исправили")

        // use closes the scenario that signIn returns when the block ends, even if an assertion
        // fails.
        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            // More than one node may carry the text "Профиль"; requiring a click action picks the
            // tappable one.
            compose.onNode(hasText("Профиль") and hasClickAction()).performClick()
            compose.onNodeWithText("Помощь").performScrollTo().performClick()
            // The newest request comes first, so "Вопрос 21" marks the first page as loaded.
            compose.waitFor("Вопрос 21")
            // The scrollable list is kept so that later steps can scroll it to items that are not
            // yet composed.
            val list = compose.onNode(hasScrollToNodeAction())
            list.performScrollToNode(hasText("Показать ещё"))
            // Text matching is exact by default, so "Вопрос 10" to "Вопрос 19" do not match; an
            // empty result shows request 1 is not on the first page.
            assertTrue(compose.onAllNodesWithText("Вопрос 1").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Показать ещё").performClick()
            // The second page comes back from the stub asynchronously, hence the wait of up to 10
            // s.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Вопрос 1").fetchSemanticsNodes().isNotEmpty() }

            // The answered request: opening it shows the reply and reports it read.
            list.performScrollToNode(hasText("Вопрос 1"))
            // The unread reply shows as a "Новый ответ" marker before the request is opened.
            compose.onNodeWithText("Новый ответ").assertExists()
            compose.onNodeWithText("Вопрос 1").performClick()
            compose.waitFor("Ответ поддержки: всё исправили")
            // The read report goes to the stub in the background, so the test polls the stored
            // replyRead flag; the table is keyed by the numeric id.
            compose.waitUntil(5_000) { synchronized(stub.state) { stub.state.table<StubHelpRequest>().getValue(ids.first().toLong()).replyRead } }
            compose.onNodeWithText("Закрыть").performClick()

            // A new request: a subject without letters is refused before anything is sent.
            list.performScrollToNode(hasText("Добавить запрос"))
            compose.onNodeWithText("Добавить запрос").performClick()
            compose.waitFor("Новый запрос")
            // "???" passes a length of 3 but has no letters.
            compose.onNodeWithText("Тема").performTextInput("???")
            compose.onNodeWithText("Сообщение").performTextInput("Не проходит оплата картой Мир")
            // The error shows while typing, before any submit.
            compose.waitFor("Тема и сообщение должны содержать текст.")
            compose.onNodeWithText("Отправить запрос").assertIsNotEnabled()
            // Replacing the subject with letters clears the error and enables the button.
            compose.onNodeWithText("Тема").performTextReplacement("Оплата картой")
            compose.onNodeWithText("Отправить запрос").assertIsEnabled().performClick()

            // The new request opens once sent.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Новый запрос").fetchSemanticsNodes().isEmpty() }
            // The sent message's text appears in the opened detail.
            compose.waitFor("Не проходит оплата картой Мир")
            synchronized(stub.state) {
                val requests = stub.state.table<StubHelpRequest>().values
                // 21 seeded requests plus the one sent from the form give 22.
                assertEquals(22, requests.size)
                // last() is taken as the newest, which relies on the table returning its values in
                // insertion order.
                assertEquals("Оплата картой" to "Не проходит оплата картой Мир", requests.last().subject to requests.last().message)
            }
        }
    }
}
