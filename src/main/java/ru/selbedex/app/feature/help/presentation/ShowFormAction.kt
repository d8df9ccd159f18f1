/*
 * Function object that forwards each call to the view model's showForm.
 */
package ru.selbedex.app.feature.help.presentation

private class ShowFormAction(private val viewModel: HelpViewModel) : () -> Unit {
    override fun invoke() = viewModel.showForm()
}
