/*
 * Function object that forwards each call to the view model's submit.
 */
package ru.selbedex.app.feature.help.presentation

private class SubmitAction(private val viewModel: HelpViewModel) : () -> Unit {
    override fun invoke() = viewModel.submit()
}
