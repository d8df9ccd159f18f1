/*
 * Keeps a paginated list in a StateFlow, fetching one page at a time in the given scope and
 * merging results deduplicated by key. Every state change goes through publish, which also
 * notifies onChanged. A generation counter, bumped by reset, lets results of superseded requests
 * be dropped, so refresh restarts from a fresh PageState.
 */
package ru.selbedex.app.core.network.v1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PageLoader<T>(
    private val scope: CoroutineScope,
    private val key: (T) -> Any,
    private val request: suspend (page: Int) -> ApiResult<ApiEnvelope<List<T>>>,
    private val onChanged: (PageState<T>) -> Unit = {},
) {
    private val _state = MutableStateFlow(PageState<T>())
    val state: StateFlow<PageState<T>> = _state.asStateFlow()
    private var job: Job? = null
    // A launched load captures this value and discards its result if a reset has happened since.
    private var generation = 0

    fun reset() {
        generation += 1
        job?.cancel()
        publish(PageState())
    }

    fun refresh() {
        reset()
        loadNext()
    }

    fun upsert(item: T) {
        val current = _state.value
        // The new item goes first, so distinctBy keeps it over an older entry with the same key.
        publish(current.copy(items = (listOf(item) + current.items).distinctBy(key)))
    }

    fun removeByKey(itemKey: Any) {
        val current = _state.value
        publish(current.copy(items = current.items.filterNot { key(it) == itemKey }))
    }

    fun loadNext() {
        val current = _state.value
        // Null nextPage means no more pages; a load already running also makes this a no-op.
        val page = current.nextPage ?: return
        if (current.loading) return
        val requestGeneration = generation
        publish(current.copy(loading = true, error = null))
        job =
            scope.launch {
                when (val result = request(page)) {
                    is ApiResult.Success -> {
                        if (requestGeneration != generation) return@launch
                        val envelope = result.data
                        // Without last_page it is derived by ceiling division, e.g. total 45 and
                        // per_page 20 give 3; otherwise the current page counts as last.
                        val lastPage = envelope.meta.last_page ?: run {
                            val total = envelope.meta.total
                            val perPage = envelope.meta.per_page
                            if (total != null && perPage != null && perPage > 0) {
                                (total + perPage - 1) / perPage
                            } else {
                                page
                            }
                        }
                        // An empty page also stops paging even if lastPage says more remain.
                        val next = if (page < lastPage && envelope.data.isNotEmpty()) page + 1 else null
                        // Built fresh, so loading and error take PageState's defaults instead of
                        // being copied.
                        publish(
                            PageState(
                                items = (_state.value.items + envelope.data).distinctBy(key),
                                nextPage = next,
                            ),
                        )
                    }
                    is ApiResult.Failure -> {
                        if (requestGeneration != generation) return@launch
                        // Items and nextPage stay unchanged, so a later loadNext retries the same
                        // page.
                        publish(_state.value.copy(loading = false, error = result.error.toUserMessage()))
                    }
                }
            }
    }

    private fun publish(state: PageState<T>) {
        _state.value = state
        onChanged(state)
    }
}
