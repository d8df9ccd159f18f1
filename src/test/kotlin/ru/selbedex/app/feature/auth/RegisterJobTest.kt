/*
 * Registers through the real form against the stub server. Each submit must stop at the next
 * broken field: the name, then the password match, then the phone format, then the city. A
 * complete form with a referral code then creates an account, and the stored user is checked field
 * by field.
 */
package ru.selbedex.app.feature.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.MainActivity
import ru.selbedex.app.waitFor

/** Register: the form's checks one by one, then an account that waits for its e-mail code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RegisterJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `each field is checked and a new account waits for its e-mail code`() {
        // An existing user whose referral code the new account quotes, so referredBy can be
        // checked against its id.
        val inviter = host.stub.createUser("boris@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor("С возвращением")
            compose.onNodeWithText("Создать аккаунт").performClick()
            compose.waitFor("Зарегистрироваться")
            // Local helper: scrolls the submit button into view, presses it and waits for the text
            // that the next failing check, or success, shows.
            fun submit(expected: String) {
                compose.onNodeWithText("Зарегистрироваться").performScrollTo().performClick()
                compose.waitFor(expected)
            }
            submit("Введите имя")
            compose.onNodeWithText("Имя").performTextInput("Анна")
            // Typed with capitals, yet the code-sent screen and the stored record both show the
            // address in lower case.
            compose.onNodeWithText("Электронная почта").performTextInput("Anna@Example.com")
            compose.onNodeWithText("Пароль").performTextInput("secret1")
            compose.onNodeWithText("Повторите пароль").performTextInput("secret2")
            submit("Пароли не совпадают")
            // Six characters, the least the form asks for.
            compose.onNodeWithText("Повторите пароль").performTextReplacement("secret")
            compose.onNodeWithText("Пароль").performTextReplacement("secret")
            // Typed a digit at a time, the number keeps its order behind the +7 that the field puts first.
            compose.onNodeWithText("Телефон").performTextInput("9")
            compose.onNodeWithText("Телефон").performTextInput("16")
            // While the number is incomplete the mask leaves a trailing space after the area code.
            compose.onNodeWithText("+7 (916) ").assertExists()
            // Three digits are not a full number, so the format check fails.
            submit("Введите телефон в формате")
            // An 11-digit number starting with 8 passes, and the stored phone below shows it
            // rewritten as +79161234567.
            compose.onNodeWithText("Телефон").performTextReplacement("89161234567")
            submit("Выберите город")
            compose.onNodeWithText("Город").performScrollTo().performTextInput("Каз")
            compose.waitFor("Казань")
            // A substring match may find more than one node with this name, so the first is
            // clicked.
            compose.onAllNodesWithText("Казань", substring = true).onFirst().performClick()
            compose.onNodeWithText("Код участника").performScrollTo().performTextInput(inviter.referralCode)
            submit("Мы отправили код подтверждения")
            compose.onNodeWithText("anna@example.com").assertExists()
            // Back from there forgets the address waiting for its code.
            compose.onNodeWithText("Вернуться ко входу").performScrollTo().performClick()
            compose.waitFor("С возвращением")
        }
        synchronized(host.stub.state) {
            val anna = host.stub.state.userByEmail("anna@example.com")!!
            assertEquals("Анна", anna.name)
            assertEquals("+79161234567", anna.phone)
            // 3 is the stub's id for the city picked as Казань.
            assertEquals(3L, anna.cityId)
            assertEquals(inviter.id, anna.referredBy)
            assertTrue(anna.checks("secret"))
            // Registration alone leaves the account unverified.
            assertFalse(anna.verified)
        }
    }
}
