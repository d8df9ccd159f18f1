package ru.selbedex.app.feature.help.presentation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class PauseOrDisposeResult(
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // The cast throws ClassCastException if the scope is not a LifecycleOwner.
        val lifecycleOwner = (scope as LifecycleOwner)
    }
}
