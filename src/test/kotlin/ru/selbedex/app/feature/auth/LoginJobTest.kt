/*
 * Launches the app signed out and presses Войти with an empty form to hit the client-side email
 * check. It then sends a wrong and a right password to the stub server and counts the user's
 * sessions.
 */
package ru.selbedex.app.feature.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.MainActivity
import ru.selbedex.app.waitFor

/** Sign in: the form's own checks, a wrong password from the server, then a session. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `a wrong password is refused and the right one opens Home`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor("С возвращением")
            // Nothing has been typed yet, so the email prompt comes from the form's own check.
            compose.onNodeWithText("Войти").performClick()
            compose.waitFor("Введите email")
            compose.onNodeWithText("Email").performTextInput("anna@example.com")
            compose.onNodeWithText("Пароль").performTextInput("wrongpass")
            compose.onNodeWithText("Войти").performClick()
            compose.waitFor("Неверный email или пароль")
            // Replacement rather than input, since the field still holds wrongpass.
            compose.onNodeWithText("Пароль").performTextReplacement("password1")
            compose.onNodeWithText("Войти").performClick()
            compose.waitFor("Текущие заказы")
        }
        // Exactly one session exists, so the refused attempt left none behind.
        assertEquals(1, host.stub.sessions(anna))
    }
}
