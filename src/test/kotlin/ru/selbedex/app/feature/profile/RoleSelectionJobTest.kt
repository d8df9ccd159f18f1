/*
 * Checks the first role choice after sign-in and a later switch from the profile. A user with no
 * active role signs in and picks executor, then switches to customer from the profile. After each
 * step the test checks the role the server stored and the screens the app then shows. The stub's
 * state is only read inside blocks synchronized on that state, because the stub serves the app's
 * requests on its own threads.
 */
package ru.selbedex.app.feature.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.awaitUntil
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** Role selection and switch: the first role after sign-in, then the other one from the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoleSelectionJobTest {
    /**
     * Order 0 makes the host rule the outer one, so its setup runs before the compose rule starts
     * looking for an activity.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the chosen role is set on the server and shapes the app`() {
        // A null active role is what lands this user on the welcome screen with the role choice
        // rather than on a home screen.
        val roma = host.stub.createUser("roma@example.com", name = "Рома", activeRole = null)
        compose.signIn("roma@example.com", landing = "Добро пожаловать, Рома!").use {
            compose.onNodeWithText("Я исполнитель").performClick()
            compose.waitFor("Текущие задания")
            compose.onNodeWithText("Смена").assertExists()
            synchronized(host.stub.state) { assertEquals("executor", roma.activeRole) }

            compose.onNodeWithText("Профиль").performClick()
            compose.waitFor("Выйти")
            compose.onNodeWithText("Заказчик").performClick()
            // The switch is saved by a server call, so the test polls the stub's state instead of
            // asserting straight after the click.
            awaitUntil { synchronized(host.stub.state) { roma.activeRole == "customer" } }
            compose.waitFor("Создать")
            compose.onNodeWithText("Главная").performClick()
            compose.waitFor("Текущие заказы")
        }
    }
}
