package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Already uploaded attachments are identified by a String key, unlike local ones, which use a Uri.
 */
private class RemoveExistingAttachment(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "removeExistingAttachment", "removeExistingAttachment(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The receiver must be a CreateOrderViewModel, or this cast throws ClassCastException.
     */
    override fun invoke(p1: String) { (this.receiver as CreateOrderViewModel).removeExistingAttachment(p1) }
}
