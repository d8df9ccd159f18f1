/*
 * Holds the feedback form's state: selected topic, message text, loading and submitting flags,
 * availability with an optional next time, sent flag and error text.
 */
package ru.selbedex.app.feature.feedback.presentation

data class FeedbackUiState(
    val topic: FeedbackTopic = FeedbackTopic.BUG,
    val message: String = "",
    val isStatusLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val canSubmit: Boolean = true,
    val nextAvailableAt: String? = null,
    val sent: Boolean = false,
    val error: String? = null,
)
