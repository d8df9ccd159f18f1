/*
 * Maps a list index to its order's content type via the given function.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto

class ItemContentTypeAt(
    private val contentType: (OrderDto) -> Any?,
    private val items: List<OrderDto>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
