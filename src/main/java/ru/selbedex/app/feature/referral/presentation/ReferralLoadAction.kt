/*
 * Callable that forwards each invocation to the view model's load.
 */
package ru.selbedex.app.feature.referral.presentation

private class ReferralLoadAction(private val viewModel: ReferralViewModel) : () -> Unit {
    override fun invoke() = viewModel.load()
}
