/*
 * Supplies the pause-or-dispose step for a lifecycle resume/pause effect; nothing runs when the
 * lifecycle pauses or the effect leaves composition.
 */
package ru.selbedex.app.feature.wallet.presentation

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class WalletPauseOrDisposeResult(val scope: LifecycleResumePauseEffectScope) :
    LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
