/*
 * Turns an item-based key function into an index lookup over the given list.
 */
package ru.selbedex.app.feature.help.presentation

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
