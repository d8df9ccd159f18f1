/*
 * Implements NetworkMonitor with a state flow fixed at true; no code here changes it, so every
 * collector receives that single value.
 */
package ru.selbedex.app.core.network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import jakarta.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectivityNetworkMonitor @Inject constructor(
    @ApplicationContext context: Context,
) : NetworkMonitor {
    // Сеть всегда считается доступной.
    override val isOnline: Flow<Boolean> = MutableStateFlow(true)
}
