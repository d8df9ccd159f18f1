/*
 * Turns incoming intents into pending navigation state for the Compose UI and hosts that UI under
 * the chosen theme. readNotification and readPaymentReturn parse notification extras and
 * payment-return URIs into four state flows. The flows survive recreation through the
 * saved-instance bundle and are read by SelbeDexApp. Once the UI has handled them, it clears them
 * through two callbacks that also strip the matching data from the current intent. Back presses
 * pass through a short double-press window before the default back action runs.
 */
package ru.selbedex.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.selbedex.app.core.datastore.ThemeMode
import ru.selbedex.app.core.datastore.ThemePreferenceRepository
import ru.selbedex.app.designsystem.theme.SelbeDexTheme
import ru.selbedex.app.feature.help.presentation.isHelpReplyType
import ru.selbedex.app.feature.help.presentation.validHelpRequestId
import ru.selbedex.app.ui.SelbeDexApp

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var themePreferences: ThemePreferenceRepository
    /**
     * Each pending flow holds null, or false, when nothing waits to be handled; because the UI
     * collects these flows, a value set in onNewIntent reaches a screen that is already running.
     */
    private val pendingOrder = MutableStateFlow<String?>(null)
    private val pendingNotificationType = MutableStateFlow<String?>(null)
    private val pendingHelpRequest = MutableStateFlow<String?>(null)
    private val pendingPaymentReturn = MutableStateFlow(false)
    /**
     * Non-null only while a first back press waits for its delayed replay; both the back callback
     * and onDestroy read it.
     */
    private var pendingBack: Runnable? = null
    private val backHandler = Handler(Looper.getMainLooper())

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes the consume callbacks in onCreate, which read intent, strip
        // extras and data from this newest intent rather than the launch one.
        setIntent(intent)
        // Every new intent overwrites all three notification values, so an intent without extras
        // clears an earlier pending order.
        readNotification(intent)
        readPaymentReturn(intent)
    }

    private fun readNotification(intent: Intent) {
        // The namespaced key is tried first and the plain key is the fallback; an id outside 1 to
        // 128 letters, digits, underscores or hyphens becomes null, so "A-17_b" passes while "a b"
        // does not.
        val orderId = intent.getStringExtra("selbedex.order_id") ?: intent.getStringExtra("order_id")
        pendingOrder.value = orderId?.takeIf { it.matches(Regex("[A-Za-z0-9_-]{1,128}")) }
        // Lowercased, with dots and hyphens turned into underscores, so "Help.Reply-X" becomes
        // "help_reply_x".
        pendingNotificationType.value = (intent.getStringExtra("selbedex.notification_type") ?: intent.getStringExtra("type"))
            ?.lowercase()
            ?.replace('.', '_')
            ?.replace('-', '_')
        // Must run after the type is stored, because the help id is kept only when isHelpReplyType
        // accepts the normalized type.
        pendingHelpRequest.value = (intent.getStringExtra("selbedex.help_request_id") ?: intent.getStringExtra("help_request_id"))
            ?.takeIf { validHelpRequestId(it) && isHelpReplyType(pendingNotificationType.value) }
        // A help reply takes precedence over an order link.
        if (pendingHelpRequest.value != null) pendingOrder.value = null
    }

    /**
     * Only sets the flag, never clears it; the flag is reset through the consume callback passed
     * to SelbeDexApp.
     */
    private fun readPaymentReturn(intent: Intent) {
        // An intent without a data URI leaves the flag as it was.
        val data = intent.data ?: return
        // Scheme, host and path must all match exactly; a longer path or another host leaves the
        // flag unchanged.
        val webReturn = data.scheme == "https" && data.host == "app.example" && data.path == "/payment/return"
        val appReturn = data.scheme == "selbedex" && data.host == "payment" && data.path == "/return"
        if (webReturn || appReturn) pendingPaymentReturn.value = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the current values, including nulls left by the consume callbacks, lets onCreate
        // restore them instead of re-parsing the launch intent, so an already handled link is not
        // replayed after recreation.
        outState.putString("pending_order", pendingOrder.value)
        outState.putString("pending_notification_type", pendingNotificationType.value)
        outState.putString("pending_help_request", pendingHelpRequest.value)
        outState.putBoolean("pending_payment_return", pendingPaymentReturn.value)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The callback is bound to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        installDoubleBackToExit()
        // Saved state takes priority over the intent; the intent is parsed only on a fresh start.
        if (savedInstanceState != null) {
            pendingOrder.value = savedInstanceState.getString("pending_order")
            pendingNotificationType.value = savedInstanceState.getString("pending_notification_type")
            pendingHelpRequest.value = savedInstanceState.getString("pending_help_request")
            pendingPaymentReturn.value = savedInstanceState.getBoolean("pending_payment_return")
        } else {
            readNotification(intent)
            readPaymentReturn(intent)
        }
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContent {
            // SYSTEM is assumed until the repository emits, so the first frame follows the device
            // setting.
            val mode by themePreferences.mode.collectAsStateWithLifecycle(initialValue = ThemeMode.SYSTEM)
            val darkTheme = when (mode) { ThemeMode.SYSTEM -> isSystemInDarkTheme(); ThemeMode.LIGHT -> false; ThemeMode.DARK -> true }
            // SideEffect runs after every successful composition, so bar colors and icon contrast
            // follow each change of darkTheme; a dark theme asks for light icons on the dark bars.
            SideEffect {
                window.statusBarColor = if (darkTheme) Color.rgb(15,23,42) else Color.WHITE
                @Suppress("DEPRECATION") window.navigationBarColor = if (darkTheme) Color.rgb(15,23,42) else Color.WHITE
                val controller = WindowInsetsControllerCompat(window, window.decorView)
                controller.isAppearanceLightStatusBars = !darkTheme
                controller.isAppearanceLightNavigationBars = !darkTheme
                controller.show(WindowInsetsCompat.Type.statusBars())
            }
            SelbeDexTheme(darkTheme) {
                val order by pendingOrder.collectAsStateWithLifecycle()
                val type by pendingNotificationType.collectAsStateWithLifecycle()
                val helpRequest by pendingHelpRequest.collectAsStateWithLifecycle()
                val paymentReturn by pendingPaymentReturn.collectAsStateWithLifecycle()
                // The first callback consumes the notification: it clears all three values
                // together and removes every notification extra key, namespaced and plain, from
                // the current intent.
                SelbeDexApp(order, type, paymentReturn, {
                    pendingOrder.value = null
                    pendingNotificationType.value = null
                    pendingHelpRequest.value = null
                    intent.removeExtra("selbedex.help_request_id")
                    intent.removeExtra("help_request_id")
                    intent.removeExtra("type")
                    intent.removeExtra("selbedex.order_id")
                    intent.removeExtra("selbedex.notification_type")
                    intent.removeExtra("order_id")
                }, {
                    // The second callback consumes the payment return and drops the URI from the
                    // current intent.
                    pendingPaymentReturn.value = false
                    intent.data = null
                }, helpRequest)
            }
        }
    }

    override fun onDestroy() {
        // Cancels a waiting replay so it cannot run against a destroyed activity.
        pendingBack?.let { backHandler.removeCallbacks(it) }
        super.onDestroy()
    }

    // A second back press within the window closes the task; a single one is replayed as a normal back after the delay.
    private fun installDoubleBackToExit() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A waiting runnable means this press is the second one inside the window.
                val pending = pendingBack
                if (pending != null) {
                    backHandler.removeCallbacks(pending)
                    pendingBack = null
                    finishAndRemoveTask()
                    return
                }
                // The replay disables this callback so the dispatcher hands the back press to the
                // next enabled handler or to the default behavior, then re-enables it. For
                // example, one press at 0 ms is replayed at 350 ms, while a second press at 200 ms
                // closes the task instead.
                val runnable = Runnable {
                    pendingBack = null
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
                pendingBack = runnable
                backHandler.postDelayed(runnable, DOUBLE_BACK_WINDOW_MILLIS)
            }
        })
    }

    private companion object {
        /**
         * Length of the double-press window, in milliseconds.
         */
        const val DOUBLE_BACK_WINDOW_MILLIS = 350L
    }
}
