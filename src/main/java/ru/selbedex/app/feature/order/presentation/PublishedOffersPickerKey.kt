/*
 * Returns the key of the element at an index via the wrapped key function.
 */
package ru.selbedex.app.feature.order.presentation

private class PublishedOffersPickerKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
