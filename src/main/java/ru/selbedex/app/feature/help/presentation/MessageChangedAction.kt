/*
 * Function object that passes each new message text to the view model.
 */
package ru.selbedex.app.feature.help.presentation

private class MessageChangedAction(private val viewModel: HelpViewModel) : (String) -> Unit {
    override fun invoke(message: String) = viewModel.messageChanged(message)
}
