/*
 * Checks an email address in stages and returns the first failure found, or Valid.
 */
package ru.selbedex.app.feature.auth.domain.validation

import android.util.Patterns
import javax.inject.Inject
import ru.selbedex.app.core.extensions.normalizeEmail

class EmailValidator @Inject constructor() {
    fun validate(email: String): ValidationResult {
        // All three checks run on the normalized string, not the raw input.
        val normalized = email.normalizeEmail()
        if (normalized.isBlank()) {
            return ValidationResult.Invalid("Введите email")
        }
        // This runs before the pattern check, so an inner space gets its own message.
        if (normalized.any { it.isWhitespace() }) {
            return ValidationResult.Invalid("Уберите пробелы внутри адреса электронной почты")
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(normalized).matches()) {
            return ValidationResult.Invalid("Проверьте адрес электронной почты. Пример: name@example.com")
        }
        return ValidationResult.Valid
    }
}
