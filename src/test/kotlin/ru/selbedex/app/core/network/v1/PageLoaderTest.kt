/*
 * Checks PageLoader, which calls a suspend request lambda for each page and folds the ApiResult
 * into its state flow. Items accumulate, and nextPage follows PaginationMeta until the last page.
 * A failure keeps the loaded items and sets an error text, and reset discards an answer still in
 * flight. Tests call loadNext and assert state.value right away, which works because of the
 * unconfined scope.
 */
package ru.selbedex.app.core.network.v1

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * An unconfined scope runs each request at once, up to its first suspension (kotlinx-coroutines-test
 * would reach Dispatchers.Main, which breaks later Robolectric tests in the same JVM).
 */
class PageLoaderTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun answer(vararg items: Int, meta: PaginationMeta) = ApiResult.Success(ApiEnvelope(items.toList(), meta))

    @Test
    fun `pages follow the meta until the last one and a failure keeps the items`() {
        // total 5 with per_page 2 means three pages, so after page 1 nextPage is 2. Page 2 fails
        // with Server, and the state keeps items [1, 2] and nextPage 2, so another loadNext would
        // ask for page 2 again.
        val loader = PageLoader<Int>(scope, key = { it }, request = { page ->
            if (page == 1) answer(1, 2, meta = PaginationMeta(total = 5, per_page = 2)) else ApiResult.Failure(AppError.Server("down"))
        })
        loader.loadNext()
        assertEquals(PageState(listOf(1, 2), nextPage = 2), loader.state.value)
        loader.loadNext()
        assertEquals(PageState(listOf(1, 2), nextPage = 2, error = "Сервер временно недоступен. Повторите позже."), loader.state.value)

        val requested = mutableListOf<Int>()
        val twoPages = PageLoader<Int>(scope, key = { it }, request = { page ->
            requested += page
            answer(1, page, meta = PaginationMeta(last_page = 2))
        })
        // Page 1 answers [1, 1] and page 2 answers [1, 2], yet the items end as [1, 2], so an item
        // whose key was already seen is kept once. last_page 2 sets nextPage to null, and the
        // third loadNext makes no request, as requested shows.
        repeat(3) { twoPages.loadNext() }
        assertEquals(PageState(listOf(1, 2), nextPage = null), twoPages.state.value)
        assertEquals(listOf(1, 2), requested)
    }

    /** The request ignores cancellation, so only the reset's generation check can drop its answer. */
    @Test
    fun `an answer that arrives after a reset is dropped`() {
        val gate = CompletableDeferred<Unit>()
        val loader = PageLoader<Int>(scope, key = { it }, request = { withContext(NonCancellable) { gate.await() }; answer(1, meta = PaginationMeta()) })
        loader.loadNext()
        assertEquals(true, loader.state.value.loading)
        // The reset comes while the request is suspended. When the gate opens, the answer belongs
        // to an old generation and the state stays the empty default.
        loader.reset()
        gate.complete(Unit)
        assertEquals(PageState<Int>(), loader.state.value)
    }
}
