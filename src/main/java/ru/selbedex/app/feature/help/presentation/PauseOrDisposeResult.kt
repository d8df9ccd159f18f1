/*
 * Pause-or-dispose result with an empty callback, so nothing runs when the lifecycle pauses or the
 * effect leaves composition.
 */
package ru.selbedex.app.feature.help.presentation

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class PauseOrDisposeResult(
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
