/*
 * Drives the settings screen through the whole app against the stub. The theme change is seen
 * through the activity's status bar colour. Two notification switches are saved and then read back
 * from the stub's preferences table. The password form is checked three times: once on the device,
 * once with a server refusal, and once with a success that also ends a second session. The theme
 * is reset before the activity is closed, because the theme file is still there for later tests in
 * the same JVM.
 */
package ru.selbedex.app.feature.profile

import android.graphics.Color
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubPreferences

/** Settings: the theme applied by MainActivity, notification switches saved, the password changed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the theme, the notification switches and the password are changed`() {
        val user = host.stub.createUser("anna@example.com", roles = setOf("customer"))
        val scenario = compose.signIn("anna@example.com", landing = "Текущие заказы")
        compose.onNodeWithText("Профиль").performClick()
        compose.waitFor("Настройки")
        compose.onNodeWithText("Настройки").performClick()
        compose.waitFor("Тёмная")

        compose.onNodeWithText("Тёмная").performClick()
        // The theme is applied by the activity, not the compose tree, so the wait polls the
        // window's status bar until it takes the expected colour or five seconds pass.
        compose.waitUntil(5_000) { var dark = false; scenario.onActivity { dark = it.window.statusBarColor == Color.rgb(15, 23, 42) }; dark }

        // Messages and disputes off, saved together.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onAllNodes(isToggleable())[2].performClick()
        // Index 0 takes the first node with this text, in case more than one Save button is on
        // screen.
        compose.onAllNodesWithText("Сохранить")[0].performClick()
        compose.waitFor("Настройки уведомлений сохранены")
        // Switches 1 and 2 were turned off, so the untouched first switch is expected to stay on
        // as order updates.
        synchronized(host.stub.state) {
            val saved = host.stub.state.table<StubPreferences>().getValue(user.id)
            assertFalse(saved.messages)
            assertFalse(saved.disputes)
            assertTrue(saved.orderUpdates)
        }

        // A repeat that differs is caught on the device; a wrong current password by the server.
        compose.onNodeWithText("Текущий пароль").performScrollTo().performTextInput("wrong-one")
        compose.onNodeWithText("Новый пароль").performTextInput("newpass12")
        // The repeat differs by one character from the new password, so the local check fires and
        // no request is sent.
        compose.onNodeWithText("Повторите пароль").performTextInput("newpass13")
        compose.onNodeWithText("Сменить пароль").performScrollTo().performClick()
        compose.waitFor("Пароли должны совпадать")
        compose.onNodeWithText("Повторите пароль").performTextReplacement("newpass12")
        compose.onNodeWithText("Сменить пароль").performClick()
        // With matching passwords the form reaches the server, which refuses the wrong current
        // password.
        compose.waitFor("Неверный текущий пароль.")
        // Signed in on a second device too: the change ends that session and keeps this one.
        host.stub.request(user, "GET", "auth/me")
        // The account's starting password, as the stub-created user has it in these tests.
        compose.onNodeWithText("Текущий пароль").performTextReplacement("password1")
        compose.onNodeWithText("Сменить пароль").performClick()
        compose.waitFor("Пароль изменён")
        synchronized(host.stub.state) { assertTrue(user.checks("newpass12")) }
        // After the change exactly one session remains, the one on this device, so the extra
        // session opened above was ended.
        assertEquals(1, host.stub.sessions(user))
        // The theme's file outlives this test's application in the JVM: leave it as found.
        compose.onNodeWithText("Как в системе").performScrollTo().performClick()
        // The scenario came from signIn without use, so it is closed by hand.
        scenario.close()
    }
}
