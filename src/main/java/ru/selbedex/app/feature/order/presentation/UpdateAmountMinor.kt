/*
 * Wraps a CreateOrderViewModel as a one-argument function that forwards text to updateAmountMinor.
 */
package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class UpdateAmountMinor(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "updateAmountMinor", "updateAmountMinor(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The String is passed on as-is; no parsing or validation happens in this class.
     */
    override fun invoke(p1: String) { (this.receiver as CreateOrderViewModel).updateAmountMinor(p1) }
}
