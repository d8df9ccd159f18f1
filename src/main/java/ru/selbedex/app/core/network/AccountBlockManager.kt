/*
 * Holds the latest account block in a state flow for observers; mark replaces any earlier value
 * and clear resets it to null.
 */
package ru.selbedex.app.core.network

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Состояние блокировки аккаунта с сервера. Заполняется [AuthInterceptor], когда API
 * вернул 403 `account_blocked`.
 */
@Singleton
class AccountBlockManager @Inject constructor() {
    private val _block = MutableStateFlow<AccountBlockedException?>(null)
    val block: StateFlow<AccountBlockedException?> = _block.asStateFlow()

    fun mark(value: AccountBlockedException) {
        _block.value = value
    }

    fun clear() {
        _block.value = null
    }
}
