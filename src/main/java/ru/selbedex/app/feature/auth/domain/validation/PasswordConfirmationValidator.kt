package ru.selbedex.app.feature.auth.domain.validation

import javax.inject.Inject

/**
 * Has no dependencies. Because the comparison is exact, a difference in whitespace or letter case
 * counts as a mismatch.
 */
class PasswordConfirmationValidator @Inject constructor() {
    /**
     * The repeat must equal the password exactly; the password's own rules are PasswordValidator's.
     */
    fun validate(password: String, confirmation: String): ValidationResult =
        if (password == confirmation) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid("Пароли не совпадают")
        }
}
