package ru.selbedex.app.core.ui

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Базовый класс с поддержкой однократных событий.
 * Используется для навигации, показа Snackbar и т.д.
 */
abstract class EventViewModel {

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    protected val events = Channel<UiEvent>()
    val eventFlow: Flow<UiEvent> = events.receiveAsFlow()
}
