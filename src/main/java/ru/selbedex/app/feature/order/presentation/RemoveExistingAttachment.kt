/*
 * Detaches a media item from an order through the repository and folds the result into the UI
 * state; a private function-reference class forwards one-string calls to the view model.
 */
package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.media.data.repository.MediaRepository

suspend fun CreateOrderViewModel.removeExistingAttachment(
    repository: MediaRepository,
    orderId: String,
    mediaId: String,
) {
    // Both branches drop mediaId from removingAttachmentIds, so the pending mark clears either
    // way; only success removes the item from existingAttachments, while failure sets the error
    // message.
    when (val result = repository.detach(orderId, mediaId)) {
        is ApiResult.Success -> _uiState.update { it.copy(removingAttachmentIds = it.removingAttachmentIds - mediaId, existingAttachments = it.existingAttachments.filterNot { item -> item.id == mediaId }) }
        is ApiResult.Failure -> _uiState.update { it.copy(removingAttachmentIds = it.removingAttachmentIds - mediaId, errorMessage = result.error.toUserMessage()) }
    }
}

/**
 * Bound reference of arity 1; invoke casts the stored receiver and forwards the string argument.
 */
private class RemoveExistingAttachment(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "removeExistingAttachment", "removeExistingAttachment(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    override fun invoke(p1: String) { (this.receiver as CreateOrderViewModel).removeExistingAttachment(p1) }
}
