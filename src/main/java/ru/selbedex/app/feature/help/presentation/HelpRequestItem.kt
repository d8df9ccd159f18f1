/*
 * Renders one lazy-list row: the item at the given index is cast to a request and shown as a card
 * whose click opens that request's id through the view model.
 */
package ru.selbedex.app.feature.help.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.selbedex.app.feature.help.data.HelpRequestDto

/** Карточка обращения в списке; нажатие открывает обращение. */
private class HelpRequestItem(
    private val items: List<Any?>,
    private val viewModel: HelpViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any element at this index that is not a request throws.
        val request = items[index] as HelpRequestDto
        HelpRequestCard(
            request = request,
            onClick = { viewModel.openRequest(request.id) },
        )
    }
}
