/*
 * Defines shared animation durations in milliseconds and three Float tween specs built from them,
 * all with FastOutSlowInEasing.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

// ═══════════════════════════════════════════════════════════════════════════════
// АНИМАЦИИ
// ═══════════════════════════════════════════════════════════════════════════════
object BrandMotion {
    const val FastMs = 150
    const val NormalMs = 250
    const val SlowMs = 350
    /**
     * Has no matching tween here, so any spec for it must be built from this number where it is
     * used.
     */
    const val ScreenTransitionMs = 280

    /**
     * Typed as tween<Float>, so it can be passed only where an AnimationSpec<Float> is expected.
     */
    val Fast = tween<Float>(
        durationMillis = FastMs,
        easing = FastOutSlowInEasing
    )

    val Normal = tween<Float>(
        durationMillis = NormalMs,
        easing = FastOutSlowInEasing
    )

    val Slow = tween<Float>(
        durationMillis = SlowMs,
        easing = FastOutSlowInEasing
    )
}
