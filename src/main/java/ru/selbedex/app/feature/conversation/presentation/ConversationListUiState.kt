package ru.selbedex.app.feature.conversation.presentation

import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto

/**
 * Screen state of the conversation list, built whole from each state of the view model's pager.
 * Starts as loading, so the first frame shows progress before the first page arrives.
 */
data class ConversationListUiState(
    val isLoading: Boolean = true,
    val items: List<ConversationV1Dto> = emptyList(),
    val error: String? = null,
)
