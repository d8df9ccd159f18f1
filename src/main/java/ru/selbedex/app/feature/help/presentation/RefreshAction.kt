/*
 * Function object that forwards each call to the view model's refresh.
 */
package ru.selbedex.app.feature.help.presentation

private class RefreshAction(private val viewModel: HelpViewModel) : () -> Unit {
    override fun invoke() = viewModel.refresh()
}
