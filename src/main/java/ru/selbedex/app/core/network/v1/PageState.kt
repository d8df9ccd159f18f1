/*
 * Holds the loaded items, the next page number (1 by default), a loading flag and an error
 * message.
 */
package ru.selbedex.app.core.network.v1

data class PageState<T>(
    val items: List<T> = emptyList(),
    val nextPage: Int? = 1,
    val loading: Boolean = false,
    val error: String? = null
)
