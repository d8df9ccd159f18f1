package ru.selbedex.app.feature.auth.domain.validation

import javax.inject.Inject

/**
 * Rejects a name that is empty or only whitespace.
 */
class NameValidator @Inject constructor() {
    fun validate(name: String): ValidationResult {
        return if (name.isBlank()) {
            ValidationResult.Invalid("Введите имя")
        } else {
            ValidationResult.Valid
        }
    }
}
