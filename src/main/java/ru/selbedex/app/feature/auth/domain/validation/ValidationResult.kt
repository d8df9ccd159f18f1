package ru.selbedex.app.feature.auth.domain.validation

/**
 * Outcome of a form check; an invalid value carries the text shown to the user.
 */
sealed interface ValidationResult {
    /**
     * Valid needs no payload; only a failure carries text to show.
     */
    data object Valid : ValidationResult

    data class Invalid(val message: String) : ValidationResult
}
