/*
 * Returns the content type of the element at an index via the wrapped function.
 */
package ru.selbedex.app.feature.order.presentation

private class CustomerOffersCardContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
