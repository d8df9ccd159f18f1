package ru.selbedex.app.core.network

import kotlinx.coroutines.flow.Flow

/** Whether the device is online, as a stream. */
interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
