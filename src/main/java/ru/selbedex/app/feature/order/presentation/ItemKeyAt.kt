/*
 * Maps a list index to its order's key using the supplied key function.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto

class ItemKeyAt(
    private val key: (OrderDto) -> Any?,
    private val items: List<OrderDto>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
