/*
 * Wraps an EmailVerificationViewModel as a plain (String) -> Unit and forwards each received code
 * to its updateCode method.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel

private class UpdateCodeReference(
    private val receiver: EmailVerificationViewModel,
) : (String) -> Unit {
    override operator fun invoke(code: String) {
        receiver.updateCode(code)
    }
}
