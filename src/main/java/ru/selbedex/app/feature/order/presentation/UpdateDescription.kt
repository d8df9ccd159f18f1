/*
 * Wraps a CreateOrderViewModel as a one-argument function that forwards text to updateDescription.
 */
package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class UpdateDescription(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "updateDescription", "updateDescription(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The text goes through unchanged, and the receiver cast runs on every call.
     */
    override fun invoke(p1: String) { (this.receiver as CreateOrderViewModel).updateDescription(p1) }
}
