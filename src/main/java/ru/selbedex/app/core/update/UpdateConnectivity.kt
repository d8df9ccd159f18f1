/*
 * Emits whether the device has validated internet access, as a deduplicated stream fed by
 * default-network callbacks. Each callback re-reads the active network instead of using the
 * network passed in. The callback is unregistered when collection ends. When connectivity cannot
 * be observed, the stream emits true once and completes, so it reports online rather than offline.
 */
package ru.selbedex.app.core.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal fun updateConnectivity(context: Context): Flow<Boolean> = callbackFlow {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    if (manager == null) {
        trySend(true)
        close()
        return@callbackFlow
    }
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            trySend(manager.isOnline())
        }

        override fun onLost(network: Network) {
            trySend(manager.isOnline())
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            trySend(manager.isOnline())
        }
    }
    try {
        manager.registerDefaultNetworkCallback(callback)
        trySend(manager.isOnline())
    } catch (_: SecurityException) {
        trySend(true)
        close()
        return@callbackFlow
    }
    awaitClose {
        runCatching { manager.unregisterNetworkCallback(callback) }
    }
}.distinctUntilChanged()

/**
 * Online only when the active network has both the INTERNET and VALIDATED capabilities; no active
 * network gives false.
 */
private fun ConnectivityManager.isOnline(): Boolean {
    val capabilities = getNetworkCapabilities(activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
