/*
 * Maps a list index to the content type of that list item.
 */
package ru.selbedex.app.feature.referral.presentation

private class ReferralItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
