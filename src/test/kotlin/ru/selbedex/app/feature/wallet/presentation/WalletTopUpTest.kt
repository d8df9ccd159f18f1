/*
 * Tests the wallet top-up flow of WalletV1ViewModel and WalletV1Screen against an in-memory
 * WalletV1Api. The fake API records every amount it receives in `sent` and can be switched to fail
 * with HTTP 503. viewModel() builds the real repository and view model over that fake. topUpWith
 * enters an amount, submits it and pumps the main looper until submission ends. The three tests
 * cover rejected amounts that never reach the API, the conversion to kopecks with payment-link
 * handoff and failure handling, and the Compose screen firing a view intent for the returned link.
 */
package ru.selbedex.app.feature.wallet.presentation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.wallet.data.api.WalletV1Api
import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto
import ru.selbedex.app.feature.wallet.data.dto.PaymentDto
import ru.selbedex.app.feature.wallet.data.dto.TopUpRequest
import ru.selbedex.app.feature.wallet.data.dto.WalletAccountDto
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository

/** Top-up: the amount rules, the request in kopecks and the payment page it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletTopUpTest {
    /**
     * Hosts a ComponentActivity, so the UI test can set content on it and later read the
     * activities it started through Robolectric's shadow.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Minor units (kopecks) that the fake topUp received, in call order. JUnit 4 builds a new test
     * instance for each test, so every test starts with an empty list.
     */
    private val sent = mutableListOf<Long>()
    /**
     * Read on each topUp call, so a test can flip it midway and make only later submissions fail.
     */
    private var failTopUp = false

    private val api = object : WalletV1Api {
        override suspend fun accounts() = ApiEnvelope(listOf(WalletAccountDto(7, "RUB", 150_000)))

        override suspend fun entries(accountId: Long, page: Int?, perPage: Int?) = ApiEnvelope(emptyList<LedgerEntryDto>())

        override suspend fun topUp(idempotencyKey: String, request: TopUpRequest): ApiEnvelope<PaymentDto> {
            // The amount is recorded before the failure check, so a request that then fails with
            // 503 still shows up in `sent.last()`.
            sent += request.amount_minor
            if (failTopUp) {
                // A 503 with an empty body; the second test expects ErrorHandler to turn it into
                // the "server temporarily unavailable" message.
                throw HttpException(Response.error<Any>(503, "".toResponseBody()))
            }
            // The payment echoes the requested amount, and its URL is what the tests expect in
            // paymentUrl and in the started intent.
            return ApiEnvelope(PaymentDto("p1", "https://pay.example/p1", request.amount_minor, "RUB"))
        }
    }

    /**
     * The DataStore file has a fixed name, and each test calls this once to get its own view
     * model.
     */
    private fun viewModel(): WalletV1ViewModel {
        val session = SessionManager(PreferenceDataStoreFactory.create { File(context.filesDir, "wallet-session.preferences_pb") })
        // IdempotencyKeyProvider reads and stores its key through this session; that write is why
        // topUpWith has to wait off the main thread.
        return WalletV1ViewModel(WalletV1Repository(api, ErrorHandler(Json), IdempotencyKeyProvider(context, session)))
    }

    /**
     * Returns the first state in which isTopUpSubmitting is false. A rejected amount that never
     * starts a submission returns after the first idle pass, with the validation error already
     * set.
     */
    private fun WalletV1ViewModel.topUpWith(amount: String): WalletV1UiState {
        updateTopUpAmount(amount)
        topUp()
        // The idempotency key is kept in a DataStore, whose writes finish off the main thread.
        repeat(200) {
            // Robolectric's main looper only runs queued tasks when idled, so view-model
            // coroutines on Main advance here.
            shadowOf(Looper.getMainLooper()).idle()
            if (!uiState.value.isTopUpSubmitting) return uiState.value
            Thread.sleep(10)
        }
        error("top-up did not finish")
    }

    @Test
    fun `amounts outside 100 to 1 000 000 roubles or with more than two decimals never reach the server`() {
        val vm = viewModel()
        // Cases: 99.99 is below 100, 1 000 000.01 is above the cap, 12.345 has three decimals, and
        // the rest are blank, negative, spaced or not a number.
        for (amount in listOf("99,99", "1000000.01", "12.345", "", "-150", "1 500", "сто")) {
            // The input is passed as the assertion message, so a failure names the amount that
            // slipped through.
            assertEquals(
                amount,
                "Сумма пополнения — от 100 до 1 000 000 ₽. Допускаются два знака после запятой.",
                vm.topUpWith(amount).error,
            )
        }
        // Proves validation runs before any API call; not one of the seven inputs was sent.
        assertTrue(sent.isEmpty())
    }

    @Test
    fun `a valid amount goes out in kopecks and its payment link is handed over once`() {
        val vm = viewModel()
        // The comma is accepted as a decimal separator: 150,5 → 150.50 ₽ → 150.50 × 100 = 15 050
        // kopecks.
        val paid = vm.topUpWith("150,5")
        assertEquals(listOf(15_050L), sent)
        // On success the entered amount is cleared to "" and the server's payment link is exposed.
        assertEquals("https://pay.example/p1" to "", paid.paymentUrl to paid.topUpAmountRubles)
        assertTrue(paid.topUpSubmitted && !paid.isTopUpSubmitting)
        // Consuming the link clears it, so the screen opens the payment page only once.
        vm.consumePaymentUrl()
        assertNull(vm.uiState.value.paymentUrl)

        // A failed top-up keeps the amount for a retry and shows the server's state.
        failTopUp = true
        // 1 000 000 ₽ is the inclusive upper bound: 1 000 000 × 100 = 100 000 000 kopecks are sent
        // before the fake throws.
        val failed = vm.topUpWith("1000000")
        assertEquals(100_000_000L, sent.last())
        assertEquals("Сервер временно недоступен. Повторите позже.", failed.error)
        // The typed amount survives the failure, so the user can retry without retyping it.
        assertEquals("1000000", failed.topUpAmountRubles)
        assertFalse(failed.isTopUpSubmitting || failed.topUpSubmitted)
    }

    @Test
    @Config(qualifiers = "w411dp-h1000dp")
    fun `the top-up button opens the payment page the server returned`() {
        val vm = viewModel()
        compose.setContent { WalletV1Screen(onBack = {}, viewModel = vm) }
        // Finds the amount field by its label text and types 500 into it.
        compose.onNodeWithText("Сумма пополнения").performTextInput("500")
        compose.onNodeWithText("Пополнить").performClick()
        // The top-up runs asynchronously, so this polls up to 5 s until the screen has started an
        // activity.
        compose.waitUntil(5_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }

        // nextStartedActivity removes the intent it returns, unlike the peek used in the wait
        // above.
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://pay.example/p1", opened.action to opened.dataString)
        // 500 ₽ → 50 000 kopecks, sent exactly once by the button.
        assertEquals(listOf(50_000L), sent)
    }
}
