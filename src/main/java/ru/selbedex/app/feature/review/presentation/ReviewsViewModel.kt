/*
 * Loads a list of reviews for a role, either the incoming ones or those tied to a given user, and
 * publishes the outcome as one state flow. Both public loaders pass a repository call to load,
 * which marks loading and then replaces the state with either the reviews or a failure message.
 * The active role comes straight from the session manager.
 */
package ru.selbedex.app.feature.review.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.review.data.dto.ReviewV1Dto
import ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository

@HiltViewModel
class ReviewsViewModel @Inject constructor(
    private val repository: ReviewsV1Repository,
    sessionManager: SessionManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReviewsUiState())
    val uiState: StateFlow<ReviewsUiState> = _uiState.asStateFlow()

    val activeRole: Flow<UserRole?> = sessionManager.activeRole

    fun loadIncoming(role: String) {
        load { repository.incoming(role) }
    }

    fun loadForUser(userId: Long, role: String) {
        load { repository.forUser(userId, role) }
    }

    private fun load(request: suspend () -> ApiResult<List<ReviewV1Dto>>) {
        viewModelScope.launch {
            // Earlier reviews stay visible while loading, but any old error is cleared.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            // The state is rebuilt from a fresh ReviewsUiState, so fields not passed, isLoading
            // among them, return to their defaults. Each call launches its own coroutine without
            // cancelling earlier ones, so whichever finishes last sets the state.
            when (val result = request()) {
                is ApiResult.Success -> _uiState.value = ReviewsUiState(reviews = result.data)
                is ApiResult.Failure -> _uiState.value = ReviewsUiState(error = result.error.toUserMessage())
            }
        }
    }

}
