/*
 * Form text and submission status for a dispute; defaults describe an empty form.
 */
package ru.selbedex.app.feature.dispute.presentation

data class CreateDisputeUiState(
    val subject: String = "",
    val description: String = "",
    val isSubmitting: Boolean = false,
    val submitted: Boolean = false,
    val error: String? = null,
)
