/*
 * Maps a list index to the key computed for that list item.
 */
package ru.selbedex.app.feature.referral.presentation

private class ReferralItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
