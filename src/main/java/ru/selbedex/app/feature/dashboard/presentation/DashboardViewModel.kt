package ru.selbedex.app.feature.dashboard.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.update.AppUpdateRepository
import ru.selbedex.app.core.update.UpdateNotice
import ru.selbedex.app.feature.dashboard.data.DashboardApi
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager

/**
 * Home summary for the active role, and the notice of a newer app version.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val api: DashboardApi,
    private val session: SessionManager,
    private val unreadOfferManager: UnreadOfferManager,
    private val appUpdates: AppUpdateRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    /** Unread offers per order, shared with the orders list so both show the same badges. */
    val unreadOffersByOrder: StateFlow<Map<String, Int>> = unreadOfferManager.unreadByOrder

    /** The version whose notice the user closed; a later version shows again. */
    private val dismissedVersion = MutableStateFlow<String?>(null)

    internal val updateNotice: StateFlow<UpdateNotice?> =
        combine(appUpdates.notice, dismissedVersion) { notice, dismissed ->
            notice?.takeIf { it.versionName != dismissed }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private var loadJob: Job? = null

    init {
        // Release checks run while the home screen's view model lives; the repository keeps one
        // check at a time, so a second home instance does not double them.
        viewModelScope.launch { appUpdates.monitor() }
    }

    /** Loads the summary again; a load still running is replaced, so the newest role wins. */
    fun refresh() {
        loadJob?.cancel()
        _uiState.update { it.copy(isLoading = true, error = null) }
        loadJob = viewModelScope.launch {
            // No role chosen yet means the customer's view, as on the orders screen.
            val role = session.activeRole.first() ?: UserRole.CUSTOMER
            try {
                val dashboard = api.get(role.apiValue).data
                dashboard.orders.forEach { order ->
                    unreadOfferManager.sync(orderId = order.id, unreadCount = order.unread_offers_count)
                }
                _uiState.value = DashboardUiState(isLoading = false, dashboard = dashboard)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = if (e is IOException) {
                    "Нет подключения к интернету. Проверьте сеть и повторите."
                } else {
                    "Не удалось загрузить главную. Повторите попытку."
                }
                _uiState.update { it.copy(isLoading = false, error = message) }
            }
        }
    }

    fun dismissUpdate() {
        dismissedVersion.value = updateNotice.value?.versionName
    }
}
