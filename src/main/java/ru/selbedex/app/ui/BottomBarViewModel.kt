/*
 * Exposes the session's active role as a StateFlow for the bottom bar, holding null until the
 * first value arrives.
 */
package ru.selbedex.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole

@HiltViewModel
class BottomBarViewModel @Inject constructor(
    sessionManager: SessionManager,
) : ViewModel() {
    /**
     * Upstream collection stops 5 s after the last subscriber leaves, so brief gaps in subscribers
     * don't restart it.
     */
    val activeRole: StateFlow<UserRole?> = sessionManager.activeRole.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        null,
    )
}
