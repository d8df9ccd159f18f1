/*
 * One page of items with page numbers and total.
 */
package ru.selbedex.app.core.model

data class PagingData<T>(
    val items: List<T>,
    val page: Int,
    val lastPage: Int,
    val total: Int
) {
    /**
     * Page 2 of 3 gives true; page 3 of 3 gives false.
     */
    val hasNextPage: Boolean get() = page < lastPage
}
