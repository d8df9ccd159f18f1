/*
 * Shows a full-screen splash with an animated logo, then routes the user by session state. When
 * the logo reports that its animation has finished, checkSession is called on the view model. Its
 * destination flow is collected in a coroutine, and each value is mapped to one of five navigation
 * callbacks supplied by the caller.
 */
package ru.selbedex.app.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import kotlinx.coroutines.delay
import ru.selbedex.app.designsystem.logo.AnimatedSplashLogo

// ═══════════════════════════════════════════════════════════════════════════════
// ЭКРАН ЗАСТАВКИ (Шторка и Проверка сессии)
// ═══════════════════════════════════════════════════════════════════════════════
@Composable
fun SplashScreen(
    viewModel : SplashViewModel = hiltViewModel(),
    onNavigateLogin : () -> Unit,
    onNavigateHome : () -> Unit,
    onNavigateRoleSelection : () -> Unit,
    onNavigateAccountBlocked : (reason: String?, blockedUntil: String?) -> Unit,
    onNavigateEmailVerification: (email: String) -> Unit,
) {
    // ── Локальный флаг завершения показа логотипа ──
    var animationFinished by remember { mutableStateOf(false) }

    // ── Таймер гарантированной задержки (1.4 секунды) ──
    LaunchedEffect(Unit){
        delay(1400)
        animationFinished = true
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and runs until
    // it leaves, handling every emitted destination.
    LaunchedEffect(Unit){
        viewModel.destination.collect{ destination ->
            when(destination){
                // The blocked and email-verification cases pass their data straight to the
                // callbacks, and the block reason and end time may be null.
                SplashDestination.Login->onNavigateLogin()
                SplashDestination.Home->onNavigateHome()
                SplashDestination.RoleSelection->onNavigateRoleSelection()
                is SplashDestination.AccountBlocked->onNavigateAccountBlocked(destination.reason, destination.blockedUntil)
                is SplashDestination.EmailVerificationRequired->onNavigateEmailVerification(destination.email)
            }
        }
    }


    // Navigation waits on the logo's finish callback, because that callback is what starts the
    // session check.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ){
        // ── По завершении анимации логотипа запускаем проверку сессии ──
        AnimatedSplashLogo(onAnimationFinished = { viewModel.checkSession() })
    }
}
