package ru.selbedex.app.feature.order.presentation

import kotlin.comparisons.compareValues
import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto

/**
 * Sorts messages by ascending id through compareValues, so a null id comes before any non-null id.
 */
class RefreshChatIdComparator : Comparator<MessageV1Dto> {
    override fun compare(
        a: MessageV1Dto,
        b: MessageV1Dto,
    ): Int = compareValues(a.id, b.id)
}
