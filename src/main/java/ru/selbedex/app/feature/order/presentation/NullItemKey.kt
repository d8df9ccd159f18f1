/*
 * Supplies a key function that returns null for every item.
 */
package ru.selbedex.app.feature.order.presentation

object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
