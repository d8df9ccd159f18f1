/*
 * Signs a customer out from the profile and checks three things. The server drops every session,
 * the app lands on the Login screen, and no back-stack entry is left behind it. A fresh launch of
 * MainActivity afterwards still shows Login, so the signed-out state was stored locally as well as
 * on the server.
 */
package ru.selbedex.app.feature.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.MainActivity
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** Sign out: from the profile, on the server and locally, to Login with nothing behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignOutJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `sign out ends the session and leaves only Login`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        compose.signIn("anna@example.com", landing = "Текущие заказы").use { scenario ->
            compose.onNodeWithText("Профиль").performClick()
            compose.waitFor("Выйти")
            compose.onNodeWithText("Выйти").performScrollTo().performClick()
            compose.waitFor("С возвращением")
            // Zero sessions shows the app told the server to sign out, not only cleared its own
            // state.
            assertEquals(0, host.stub.sessions(anna))
            // Nothing is left behind Login: a single back, replayed after the double-back window, leaves the app.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Waits past the double-back window, so the single back press above counts as a plain
            // exit.
            host.settle(1_000)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        // A new launch reads the stored session again; landing on Login shows the local token was
        // removed too.
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitFor("С возвращением") }
    }
}
