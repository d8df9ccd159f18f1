/*
 * Drives the wallet screen for an executor with a funded wallet. The balance is checked first. A
 * top-up below the limit is refused on the device, and a valid one creates a pending payment on
 * the stub and opens its page with a VIEW intent. The test then marks that payment paid and moves
 * the activity through CREATED back to RESUMED. After that resume the new balance is shown.
 */
package ru.selbedex.app.feature.wallet

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** The wallet: balance and ledger, a top-up that opens the payment page, the balance after paying. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WalletJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `a top-up opens the payment page and the paid sum shows on return`() {
        val executor = host.stub.createUser("ivan@example.com", roles = setOf("executor"))
        host.stub.fundWallet(executor, 50_000)
        // 50 000 plus 1 205 minor units gives 51 205, shown as 512,05.
        host.stub.fundWallet(executor, 12_05)
        val scenario = compose.signIn("ivan@example.com", landing = "Текущие задания")
        compose.onNodeWithText("Профиль").performClick()
        compose.waitFor("Кошелёк")
        compose.onNodeWithText("Кошелёк").performClick()
        compose.waitFor("512,05 RUB")

        // Below the limit: no payment is made.
        compose.onNodeWithText("Сумма пополнения").performScrollTo().performTextInput("50")
        compose.onNodeWithText("Пополнить").performClick()
        compose.waitFor("от 100 до 1 000 000 ₽. Допускаются")
        // Nothing reaches the stub when the amount is below the limit.
        assertEquals(emptyList<String>(), host.stub.pendingTopUps(executor))

        compose.onNodeWithText("Сумма пополнения").performTextReplacement("1500")
        compose.onNodeWithText("Пополнить").performClick()
        // The key of the top-up is kept in a DataStore file: its answer reaches the main looper.
        repeat(100) { if (host.stub.pendingTopUps(executor).isEmpty()) host.settle(100) }
        // single() also checks that exactly one payment was created.
        val paymentId = host.stub.pendingTopUps(executor).single()
        // The payment page opens in the browser (here: the started intent is its stand-in).
        compose.waitUntil(10_000) { var started = false; scenario.onActivity { started = shadowOf(it).peekNextStartedActivity() != null }; started }
        scenario.onActivity {
            val page = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            // The intent's path carries the stub's payment id.
            assertEquals("/payments/$paymentId", page.data?.path)
        }
        host.stub.markTopUpPaid(paymentId)
        // Pausing and resuming the activity is what makes the wallet fetch the balance again.
        scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        // 51 205 plus 150 000 minor units for 1 500 gives 201 205, shown as 2012,05.
        compose.waitFor("2012,05 RUB")
        scenario.close()
    }
}
