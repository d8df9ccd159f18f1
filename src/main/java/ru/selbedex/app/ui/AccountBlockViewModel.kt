/*
 * Passes the account block manager's current block to the UI and lets the UI clear it.
 */
package ru.selbedex.app.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AccountBlockedException

@HiltViewModel
class AccountBlockViewModel @Inject constructor(
    private val manager: AccountBlockManager,
) : ViewModel() {
    val block: StateFlow<AccountBlockedException?> = manager.block

    /**
     * Dismissal is delegated to the manager, which owns the block state.
     */
    fun dismiss() = manager.clear()
}
