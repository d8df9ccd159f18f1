/*
 * Holds the badge count in a StateFlow. update replaces the value without a bounds check, and
 * collectors see only changes.
 */
package ru.selbedex.app.core.notifications

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the current notification badge count.
 */
@Singleton
class NotificationBadgeManager @Inject constructor() {
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count.asStateFlow()

    fun update(count: Int) { _count.value = count }
}
