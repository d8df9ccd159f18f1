/*
 * Turns a per-item key function into a key lookup by index over the list.
 */
package ru.selbedex.app.feature.review.presentation

class ReviewsListKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
): (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
