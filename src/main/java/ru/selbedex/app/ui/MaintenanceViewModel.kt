/*
 * Tracks whether maintenance mode is on and, while it is, takes an on_line executor shift off
 * line. Realtime maintenance events feed applyConfig, and so does a config fetch after each
 * reconnect or each refresh call. applyConfig publishes a MaintenanceState and then calls
 * stopActiveShiftIfNeeded. Those two share the shiftStopCompleted flag: it is set once the shift
 * is known to be off line and cleared when maintenance ends.
 */
package ru.selbedex.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository

@HiltViewModel
class MaintenanceViewModel @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    private val profileV1Repository: ProfileV1Repository,
    private val sessionManager: SessionManager,
    private val webSocketManager: WebSocketManager,
) : ViewModel() {
    /**
     * Null until the first config arrives, so the UI can tell "unknown" apart from "maintenance
     * off".
     */
    private val _state = MutableStateFlow<MaintenanceState?>(null)
    val state: StateFlow<MaintenanceState?> = _state.asStateFlow()
        private var shiftStopCompleted = false

        init {
            viewModelScope.launch {
                webSocketManager.events.collect { event ->
                    when (event) {
                        is RealtimeEvent.MaintenanceUpdated -> applyConfig(event.event.maintenance, event.event.maintenanceMessage ?: event.event.message)
                        // After a reconnect the state is reloaded from the config instead of
                        // waiting for the next event.
                        RealtimeEvent.Reconnected -> refresh()
                        else -> Unit
                    }
                }
            }
        }

        fun refresh() {
            viewModelScope.launch {
                // Any exception from get() is swallowed and leaves the current state as it was; a
                // null maintenanceMessage falls back to message.
                runCatching { appConfigRepository.get() }
                    .getOrNull()
                    ?.let { applyConfig(it.maintenance, it.maintenanceMessage ?: it.message) }
            }
        }

        private suspend fun applyConfig(maintenanceEnabled: Boolean, message: String?) {
            // Turning maintenance off resets the flag, so the next maintenance period stops the
            // shift again.
            if (!maintenanceEnabled) {
                shiftStopCompleted = false
                _state.value = MaintenanceState()
                return
            }
            // A blank message becomes null, so "  " is published as no message.
            _state.value = MaintenanceState(enabled = true, message = message?.takeIf { it.isNotBlank() })
            stopActiveShiftIfNeeded()
        }

        // Takes the executor off line once while maintenance is on; retried until the stop succeeds.
        private suspend fun stopActiveShiftIfNeeded() {
            if (shiftStopCompleted) return
            val token = sessionManager.getAccessToken()
            // Without a token the flag stays false, so a later event or refresh tries again.
            if (token.isNullOrBlank()) return

            val shiftResult = profileV1Repository.executorShift()
            // A failed status request also leaves the flag false for a later retry.
            if (shiftResult !is ApiResult.Success) return
            val shiftStatus = shiftResult.data?.status
            // Any status other than on_line, a null body included, counts as already stopped.
            if (shiftStatus != "on_line") {
                shiftStopCompleted = true
                return
            }

            val stopResult = profileV1Repository.stopExecutorShift()
            // Only a successful stop sets the flag.
            if (stopResult is ApiResult.Success) {
                shiftStopCompleted = true
            }
        }
    }
