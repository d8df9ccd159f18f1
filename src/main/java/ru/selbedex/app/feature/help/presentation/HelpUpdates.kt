/*
 * Shared counter that other code bumps to signal a help reply; collectors of revision react to
 * each bump.
 */
package ru.selbedex.app.feature.help.presentation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class HelpUpdates @Inject constructor() {
    private val _revision = MutableStateFlow(0L)
    val revision: StateFlow<Long> = _revision.asStateFlow()

    fun notifyReply() {
        // Incrementing yields a new value every call, which StateFlow needs in order to emit.
        _revision.update { it + 1L }
    }
}
