/*
 * Adapts a per-item content-type function into a lookup by index into the given list.
 */
package ru.selbedex.app.feature.review.presentation

class ReviewsListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
