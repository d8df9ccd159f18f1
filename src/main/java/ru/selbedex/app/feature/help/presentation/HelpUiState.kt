/*
 * Holds the whole help screen state as one immutable value: the paged request list, the
 * new-request form and the opened request's detail, each with its own loading and error fields.
 */
package ru.selbedex.app.feature.help.presentation

import ru.selbedex.app.feature.help.data.HelpRequestDto

data class HelpUiState(
    val requests: List<HelpRequestDto> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val page: Int = 0,
    val hasMore: Boolean = false,
    val formVisible: Boolean = false,
    val subject: String = "",
    val message: String = "",
    val submitting: Boolean = false,
    val formError: String? = null,
    val selectedId: String? = null,
    val detail: HelpRequestDto? = null,
    val detailLoading: Boolean = false,
    val detailError: String? = null,
)
