/*
 * Runs the referral screen in the app against the stub. Two of three extra users are marked as
 * invited by the signed-in user. One of them tops up their wallet, which gives the referrer a
 * reward. The screen must list only the invited users, the reward and the code. Copying the code
 * must put exactly that code on the system clipboard.
 */
package ru.selbedex.app.feature.referral.presentation

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** Referral programme: the user's code, copying it, and the users invited with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReferralJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `referral shows the code to copy and the invited users with their rewards`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", activeRole = "customer")
        val irina = stub.createUser("irina@example.com", name = "Ирина")
        val oleg = stub.createUser("oleg@example.com", name = "Олег")
        // This user is not referred, so must not appear in the list.
        stub.createUser("petr@example.com", name = "Пётр")
        // The referral links are set under the stub lock because the server threads read the same
        // state.
        synchronized(stub.state) { listOf(irina, oleg).forEach { it.referredBy = anna.id } }
        // Irina pays in 2 000 ₽; 5 % of it comes back to Anna.
        stub.fundWallet(irina, 200_000)

        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            compose.onNode(hasText("Профиль") and hasClickAction()).performClick()
            compose.waitFor("Реферальная программа")
            compose.onNodeWithText("Реферальная программа").performScrollTo().performClick()
            // The count in brackets counts only the two users referred above.
            compose.waitFor("Приглашённые (2)")
            compose.onNodeWithText("Ирина").assertExists()
            compose.onNodeWithText("Олег").assertExists()
            compose.onNodeWithText("Пётр").assertDoesNotExist()
            compose.onNodeWithText("Ваше вознаграждение: 100,00", substring = true).assertExists()

            // The code is "REF" followed by the user's stub id.
            compose.onNodeWithText("REF${anna.id}").assertExists()
            compose.onNodeWithText("Скопировать код").performClick()
            compose.waitFor("Код скопирован")
            val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
            // Reads the clipboard through the Android service to check the copy itself, not only
            // the toast text.
            assertEquals("REF${anna.id}", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        }
    }
}
