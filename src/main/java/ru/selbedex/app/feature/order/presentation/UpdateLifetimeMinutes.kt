/*
 * Wraps a CreateOrderViewModel as a one-argument function that forwards an Int to
 * updateLifetimeMinutes.
 */
package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor (I)V names the variant of updateLifetimeMinutes that takes a primitive int.
 */
private class UpdateLifetimeMinutes(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "updateLifetimeMinutes", "updateLifetimeMinutes(I)V", 0),
    Function1<Int, Unit> {
    override operator fun invoke(p1: Int) { (this.receiver as CreateOrderViewModel).updateLifetimeMinutes(p1) }
}
