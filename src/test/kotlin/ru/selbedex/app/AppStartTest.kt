/*
 * Launches MainActivity under Robolectric against the stub backend, checking that a stored session
 * skips Login and that back presses close the app only when two come together.
 */
package ru.selbedex.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launch: where the session leads from MainActivity; and the double back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    /**
     * Order 0 makes the host rule wrap the compose rule, so providers and the stub are up first
     * and torn down last.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    /**
     * The empty compose rule attaches to whichever activity the scenarios launch.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `a new user starts at Login and a signed-in one at Home`() {
        host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // Closing ends the first activity, but the stored session stays until the host clears it
        // after the test.
        compose.signIn("anna@example.com", landing = "Текущие заказы").close()
        // The session is kept: the next start goes past Login to Home.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor("Текущие заказы")
            // A Home control is checked as well as the title.
            compose.onNodeWithText("Создать").assertExists()
        }
    }

    @Test
    fun `one back is replayed after the window and two within it close the app`() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitFor("С возвращением")
            // Registration gives a screen to go back from.
            compose.onNodeWithText("Создать аккаунт").performClick()
            // Login's title disappearing means registration is now showing.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("С возвращением").fetchSemanticsNodes().isEmpty() }
            // A single back returns to Login instead of finishing the activity.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // This runs the main looper for 500 ms of app time so the back is processed.
            host.settle(500)
            compose.waitFor("С возвращением")
            // After one back the activity is still alive.
            scenario.onActivity { assertFalse(it.isFinishing) }

            // Both backs run in one block with no looper run between them, so they come within one
            // window and the activity finishes.
            scenario.onActivity {
                it.onBackPressedDispatcher.onBackPressed()
                it.onBackPressedDispatcher.onBackPressed()
                assertTrue(it.isFinishing)
            }
        }
    }
}
