package ru.selbedex.app.feature.offer.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The total of unread offers, for the orders tab badge. */
@HiltViewModel
class UnreadOfferViewModel @Inject constructor(
    manager: UnreadOfferManager,
) : ViewModel() {
    val unreadCount: StateFlow<Int> = manager.unreadByOrder
        .map { it.values.sum() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}
