/*
 * Exercises the profile screen for a customer who has both roles. The header and the customer menu
 * are checked first. The role picker then switches to executor, and the menu changes to match. The
 * test follows the executor's "Мои отклики" entry and returns to the profile. Last, feedback is
 * sent, after which the form shows the next time it can be used and the stub holds exactly one
 * feedback row.
 */
package ru.selbedex.app.feature.profile.presentation

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubFeedback

/** Profile: header, role picker and its menu, the feedback form (logout is the sign-out test's). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `profile switches role and sends feedback once a day`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", name = "Анна Петрова", activeRole = "customer", cityId = 2)

        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            // Both text and click action are matched, because "Профиль" can appear on more than
            // one node and only the tab is clickable.
            compose.onNode(hasText("Профиль") and hasClickAction()).performClick()
            compose.waitFor("Анна Петрова")
            // The header shows the city name the stub gives for the user's city id.
            compose.onNodeWithText("Санкт-Петербург").assertExists()
            compose.onNodeWithText("Мои заказы").assertExists()
            // A customer's menu has no wallet; it appears only after the switch to executor below.
            compose.onNodeWithText("Кошелёк").assertDoesNotExist()

            // The role picker switches on the server, and the menu follows.
            compose.onNodeWithText("Исполнитель").performScrollTo().performClick()
            compose.waitFor("Мои задания")
            compose.onNodeWithText("Кошелёк").assertExists()
            // The menu change alone does not prove the server call, so the stub's stored role is
            // checked as well.
            synchronized(stub.state) { assertEquals("executor", anna.activeRole) }

            // "Мои отклики" opens the executor's tasks, not the completed ones.
            compose.onNodeWithText("Мои отклики").performScrollTo().performClick()
            compose.waitFor("Заданий нет")
            compose.onNodeWithText("Выполненные задания").assertDoesNotExist()
            compose.onNode(hasText("Профиль") and hasClickAction()).performClick()
            compose.waitFor("Обратная связь")

            // Feedback: an empty message can't be sent; a sent one closes the form for a day.
            compose.onNodeWithText("Обратная связь").performScrollTo().performClick()
            compose.waitFor("Опишите вопрос или предложение")
            // The send button is disabled while the message is empty.
            compose.onNodeWithText("Отправить").assertIsNotEnabled()
            compose.onNodeWithText("Сообщение").performTextInput("Добавьте тёмную тему для карты")
            compose.onNodeWithText("Отправить").assertIsEnabled().performClick()
            compose.waitFor("Сообщение отправлено.")
            compose.onNodeWithText("Следующее сообщение можно отправить после", substring = true).assertExists()
            synchronized(stub.state) {
                val feedback = stub.state.table<StubFeedback>().values.single()
                // No topic was chosen in the form, so the stored topic is the form's default,
                // "bug".
                assertEquals("bug" to "Добавьте тёмную тему для карты", feedback.topic to feedback.message)
            }
        }
    }
}
