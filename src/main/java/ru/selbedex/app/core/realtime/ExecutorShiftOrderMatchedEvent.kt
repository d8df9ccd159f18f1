/*
 * Declares a kotlinx-serialization payload carrying an OrderDto, where version falls back to 1 if
 * absent.
 */
package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.order.data.dto.OrderDto

@Serializable
internal data class ExecutorShiftOrderMatchedEvent(
    val version: Int = 1,
    val order: OrderDto,
)
