/*
 * Rejects a blank password, then one shorter than MIN_PASSWORD_LENGTH characters.
 */
package ru.selbedex.app.feature.auth.domain.validation

import javax.inject.Inject

class PasswordValidator
    @Inject
    constructor() {
        fun validate(password: String): ValidationResult =
            when {
                password.isBlank() -> ValidationResult.Invalid("Введите пароль")
                // The blank check runs first, so six spaces are rejected there; "abcde" fails here
                // and "abcdef" passes.
                password.length < MIN_PASSWORD_LENGTH ->
                    ValidationResult.Invalid("Пароль должен содержать не менее 6 символов")
                else -> ValidationResult.Valid
            }

        private companion object {
            const val MIN_PASSWORD_LENGTH = 6
        }
    }
