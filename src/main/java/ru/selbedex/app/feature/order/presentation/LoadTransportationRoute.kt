/*
 * Wraps a CreateOrderViewModel as a no-argument function object whose every call runs that view
 * model's loadTransportationRoute.
 */
package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class LoadTransportationRoute(viewModel: Any?) : FunctionReferenceImpl(0, viewModel, CreateOrderViewModel::class.java, "loadTransportationRoute", "loadTransportationRoute()V", 0),
    Function0<Unit> {
    /**
     * The receiver is cast on each call, so a null or wrong receiver fails here rather than at
     * construction.
     */
    override operator fun invoke() { (this.receiver as CreateOrderViewModel).loadTransportationRoute() }
}
