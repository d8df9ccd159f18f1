/*
 * Function object that passes each new subject text to the view model.
 */
package ru.selbedex.app.feature.help.presentation

private class SubjectChangedAction(private val viewModel: HelpViewModel) : (String) -> Unit {
    override fun invoke(subject: String) = viewModel.subjectChanged(subject)
}
