package ru.selbedex.app.feature.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** Account blocked: a block met while signed in, then at sign-in; reason and end date shown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountBlockedJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `a blocked answer anywhere leads to the block screen and ends the session`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            // The block is set after sign-in, so the next request, made by opening Profile, is the
            // one that meets it.
            host.stub.block(anna, "Нарушение правил", "2030-01-15T12:00:00+03:00")
            compose.onNodeWithText("Профиль").performClick()
            compose.waitFor("Доступ к аккаунту ограничен")
            compose.onNodeWithText("Нарушение правил").assertExists()
            // The end is shown as a calendar date inside a longer line, hence the substring match.
            compose.onNodeWithText("Ограничение действует до 15 января 2030", substring = true).assertExists()
            // A new activity (the phone turned) still has the block pending: it shows it again.
            it.recreate()
            compose.waitFor("Доступ к аккаунту ограничен")
            compose.onNodeWithText("Нарушение правил").assertExists()
            // Leaving the block screen ends the session and returns to Login.
            compose.onNodeWithText("Вернуться ко входу").performClick()
            compose.waitFor("С возвращением")
        }
        // A block with neither a reason nor an end date.
        host.stub.block(anna, null, null)
        // Signing in while blocked lands straight on the block screen.
        compose.signIn("anna@example.com", landing = "Доступ к аккаунту ограничен").use {
            // With no end date the term reads as unlimited.
            compose.waitFor("Срок ограничения: бессрочно")
            // No reason given: the server's own message stands in.
            compose.onNodeWithText("Аккаунт заблокирован.").assertExists()
        }
    }
}
