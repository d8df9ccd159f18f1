/*
 * Seeds an unverified customer with a mailbox entry and signs in to the code-sent screen. Going
 * back to login and signing in again returns there. Then an empty code, a wrong code and a resend
 * come before the stub's current code opens Home and marks the user verified.
 */
package ru.selbedex.app.feature.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.Mailbox
import ru.selbedex.stub.StubUser

/** Email verification: routed there from sign-in, back to Login, a wrong code, a new code, then Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EmailVerificationJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `an unverified account confirms its address with the mailed code`() {
        val vera: StubUser = host.stub.createUser("vera@example.com", roles = setOf("customer"), activeRole = "customer")
        // The flag and the mailbox entry change under the state lock, with the entry keyed by a
        // fresh id from the stub. Its code 111111 is never typed, since the test only uses the
        // code read back after the resend.
        synchronized(host.stub.state) {
            vera.verified = false
            host.stub.state.table<Mailbox>()[host.stub.state.id()] = Mailbox(vera.email, "111111")
        }
        compose.signIn("vera@example.com", landing = "Мы отправили код подтверждения").use {
            compose.onNodeWithText("vera@example.com").assertExists()
            compose.onNodeWithText("Вернуться ко входу").performScrollTo().performClick()
            compose.waitFor("С возвращением")
            compose.onNodeWithText("Email").performTextInput("vera@example.com")
            compose.onNodeWithText("Пароль").performTextInput("password1")
            compose.onNodeWithText("Войти").performClick()
            compose.waitFor("Мы отправили код подтверждения")

            // With the field still empty, confirming stops at the form's own prompt.
            compose.onNodeWithText("Подтвердить").performClick()
            compose.waitFor("Введите код из письма")
            compose.onNodeWithText("Код из письма").performTextInput("000000")
            compose.onNodeWithText("Подтвердить").performClick()
            compose.waitFor("Неверный код")
            compose.onNodeWithText("Отправить код ещё раз").performClick()
            compose.waitFor("Новый код отправлен на vera@example.com")
            // Replacement rather than input, because the field still holds 000000. !! fails the
            // test when the stub has no code for the address.
            compose.onNodeWithText("Код из письма").performTextReplacement(host.stub.verificationCode("vera@example.com")!!)
            compose.onNodeWithText("Подтвердить").performClick()
            compose.waitFor("Текущие заказы")
        }
        // Checked after the scenario closes, under the lock, on the stub's own user record.
        synchronized(host.stub.state) { assertTrue(vera.verified) }
    }
}
