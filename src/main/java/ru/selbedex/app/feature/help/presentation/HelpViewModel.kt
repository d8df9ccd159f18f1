/*
 * Drives the help screen: it loads the user's help requests page by page, submits new ones, shows
 * one request's detail and marks its reply read, publishing everything through a single
 * HelpUiState flow. Work runs only once the session has a token from a verified email, and every
 * token change cancels all jobs and resets the state. Each kind of work keeps its own Job, so a
 * newer call can cancel an older one of the same kind. A revision bump from HelpUpdates reloads
 * the first page and the open request.
 */
package ru.selbedex.app.feature.help.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.AppError
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.help.data.HelpRepository

@HiltViewModel
class HelpViewModel @Inject constructor(
    private val repository: HelpRepository,
    updates: HelpUpdates,
    session: SessionManager
) : ViewModel() {
    private val _state = MutableStateFlow(HelpUiState())
    val state: StateFlow<HelpUiState> = _state.asStateFlow()
    private var listJob: Job? = null
    private var detailJob: Job? = null
    private var submitJob: Job? = null
    private var readJob: Job? = null
    /**
     * Request id asked for before the session was ready; it is opened as soon as a token arrives.
     */
    private var pendingOpenId: String? = null
    /**
     * True only while a verified session token is present; it guards every network call.
     */
    private var sessionReady = false

    init {
        viewModelScope.launch {
            // An unverified or missing identity maps to null, so losing verification acts as a
            // logout; distinctUntilChanged keeps repeated emissions of the same token from
            // resetting the screen.
            session.identity
                .map { identity -> identity.takeIf { it.emailVerified == true }?.token }
                .distinctUntilChanged()
                .collect { token ->
                    listJob?.cancel()
                    detailJob?.cancel()
                    submitJob?.cancel()
                    readJob?.cancel()
                    // Clears the previous session's data before anything is loaded for the new
                    // one.
                    _state.value = HelpUiState()
                    sessionReady = !token.isNullOrBlank()
                    if (sessionReady) {
                        refresh()
                        pendingOpenId?.let(::openRequest)
                    }
                }
        }
        viewModelScope.launch {
            // StateFlow hands over its current value on subscription, so this also runs once at
            // start, and it is skipped while the session is not ready; rapid bumps may merge into
            // one.
            updates.revision.collect {
                if (sessionReady) {
                    refresh()
                    _state.value.selectedId?.let(::openRequest)
                }
            }
        }
    }

    /**
     * Always reloads from page 1, and the result replaces the list.
     */
    fun refresh() = loadPage(1)
    fun onResume() {
        refresh()
        _state.value.selectedId?.let(::openRequest)
    }
    fun loadMore() {
        // Ignored while a load runs, so repeated scroll events do not request the same next page
        // twice.
        if (_state.value.hasMore && !_state.value.loading) loadPage(_state.value.page + 1)
    }

    private fun loadPage(page: Int) {
        // Page 1 may interrupt a running load by cancelling it, while later pages are dropped
        // during a load.
        if (!sessionReady || (_state.value.loading && page != 1)) return
        listJob?.cancel()
        _state.update { it.copy(loading = true, error = null) }
        listJob = viewModelScope.launch {
            when (val result = repository.list(page)) {
                is ApiResult.Success -> _state.update { state ->
                    val merged = if (page == 1) result.data.data else state.requests + result.data.data
                    val ordered = merged.distinctBy { it.id }
                    // Without last_page, a full page of 20 items means more may follow.
                    val hasMore = result.data.meta.last_page?.let { page < it } ?: (result.data.data.size == 20)
                    state.copy(requests = ordered, page = page, hasMore = hasMore, loading = false)
                }
                is ApiResult.Failure -> _state.update { it.copy(loading = false, error = helpError(result.error)) }
            }
        }
    }

    fun showForm() {
        if (!sessionReady) return
        _state.update { it.copy(formVisible = true, formError = null) }
    }
    fun hideForm() { if (!_state.value.submitting) _state.update { it.copy(formVisible = false) } }
    fun subjectChanged(value: String) {
        // Input is cut to the maximum length, and edits are ignored while a submission is in
        // flight.
        if (!_state.value.submitting) _state.update { it.copy(subject = value.take(HELP_SUBJECT_MAX), formError = null) }
    }
    fun messageChanged(value: String) {
        if (!_state.value.submitting) _state.update { it.copy(message = value.take(HELP_MESSAGE_MAX), formError = null) }
    }
    fun submit() {
        val current = _state.value
        if (!sessionReady || current.submitting) return
        // Validation checks the raw text, and only the values that are sent are trimmed.
        val validationError = validateHelpRequest(current.subject, current.message)
        if (validationError != null) {
            _state.update { it.copy(formError = validationError) }
            return
        }
        _state.update { it.copy(submitting = true, formError = null) }
        submitJob = viewModelScope.launch {
            // Uses the snapshot captured above; field edits are rejected while submitting, so it
            // matches what the user sees.
            when (val result = repository.create(current.subject.trim(), current.message.trim())) {
                is ApiResult.Success -> {
                    _state.update { it.copy(subject = "", message = "", formVisible = false, submitting = false) }
                    // After creation the list reloads and the new request's detail opens.
                    refresh()
                    openRequest(result.data.id)
                }
                is ApiResult.Failure -> _state.update {
                    it.copy(submitting = false, formError = helpError(result.error))
                }
            }
        }
    }

    fun openRequest(id: String) {
        // Ids that fail validHelpRequestId are ignored without any change to state.
        if (!validHelpRequestId(id)) return
        if (!sessionReady) {
            pendingOpenId = id
            return
        }
        pendingOpenId = null
        detailJob?.cancel()
        readJob?.cancel()
        // The old detail is cleared so the screen never shows one request's content under another
        // request's id.
        _state.update { it.copy(selectedId = id, detailLoading = true, detailError = null, detail = null) }
        detailJob = viewModelScope.launch {
            when (val result = repository.get(id)) {
                is ApiResult.Success -> _state.update { it.copy(detail = result.data, detailLoading = false) }
                is ApiResult.Failure -> _state.update {
                    it.copy(detailLoading = false, detailError = helpError(result.error))
                }
            }
        }
    }

    fun closeRequest() {
        detailJob?.cancel()
        _state.update {
            it.copy(selectedId = null, detail = null, detailLoading = false, detailError = null)
        }
    }

    fun replyDisplayed(id: String, replyId: String) {
        val detail = _state.value.detail ?: return
        // Only a matching, still unread reply of the shown request is marked, so repeated display
        // callbacks send nothing once the flag is cleared.
        if (!sessionReady || detail.id != id || detail.reply?.id != replyId || !detail.has_unread_reply) return
        // A read already in flight absorbs further calls.
        if (readJob?.isActive == true) return
        readJob = viewModelScope.launch {
            when (val result = repository.read(id, replyId)) {
                is ApiResult.Success -> {
                    _state.update { current ->
                        val currentDetail = current.detail
                        // The user may have opened another request in the meantime, so the flag is
                        // cleared only for the same request and reply.
                        if (currentDetail?.id == id && currentDetail.reply?.id == replyId) {
                            current.copy(detail = currentDetail.copy(has_unread_reply = false))
                        } else {
                            current
                        }
                    }
                    // Reloads the list so its unread markers match the server.
                    refresh()
                }
                is ApiResult.Failure -> _state.update {
                    // The detail stays visible, and only an error line is added.
                    it.copy(
                        detailError = "Не удалось отметить ответ прочитанным. ${helpError(result.error)}"
                    )
                }
            }
        }
    }
}

/**
 * NotFound gets its own help-specific text saying the section or request is not yet available,
 * while all other errors use the shared message.
 */
internal fun helpError(error: AppError): String = when (error) {
    AppError.NotFound -> "Раздел помощи или запрос пока недоступен. Повторите попытку позже."
    else -> error.toUserMessage()
}
