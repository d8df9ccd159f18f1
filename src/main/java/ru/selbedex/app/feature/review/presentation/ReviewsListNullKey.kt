/*
 * Key function that ignores its argument and always returns null.
 */
package ru.selbedex.app.feature.review.presentation

object ReviewsListNullKey: (Nothing?) -> Nothing? {
    override fun invoke(item: Nothing?): Nothing? = null
}
