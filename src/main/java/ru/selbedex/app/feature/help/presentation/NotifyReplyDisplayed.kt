package ru.selbedex.app.feature.help.presentation

import androidx.compose.runtime.withFrameNanos
import ru.selbedex.app.feature.help.data.HelpReplyDto
import ru.selbedex.app.feature.help.data.HelpRequestDto

/**
 * Ждёт следующий кадр через [withFrameNanos], затем сообщает, что ответ показан.
 */
internal suspend fun notifyReplyDisplayed(
    onReplyDisplayed: (requestId: String, replyId: String) -> Unit,
    detail: HelpRequestDto,
    reply: HelpReplyDto,
) {
    // Suspends until the next frame, so the callback runs only after the reply could be drawn.
    withFrameNanos { }
    onReplyDisplayed(detail.id, reply.id)
}
