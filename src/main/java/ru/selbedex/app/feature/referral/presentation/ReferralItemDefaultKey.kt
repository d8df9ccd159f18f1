/*
 * Key lambda that ignores its item and always returns null.
 */
package ru.selbedex.app.feature.referral.presentation

private object ReferralItemDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
