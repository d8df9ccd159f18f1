/*
 * Holds one screen state in a flow that subclasses change through updateState and observers read
 * without write access.
 */
package ru.selbedex.app.core.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Базовый ViewModel с поддержкой единого State.
 * Унифицирует паттерн управления состоянием экрана.
 */
abstract class BaseViewModel<STATE : Any>(
    initialState: STATE,
) : ViewModel() {

    protected val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<STATE> = _uiState.asStateFlow()

    protected fun updateState(block: STATE.() -> STATE) {
        // update may run block more than once when the state changes concurrently.
        _uiState.update(block)
    }
}
