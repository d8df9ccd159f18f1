/*
 * Function object that forwards each call to the view model's loadMore.
 */
package ru.selbedex.app.feature.help.presentation

private class LoadMoreAction(private val viewModel: HelpViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadMore()
}
