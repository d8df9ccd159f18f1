/*
 * Wraps a CreateOrderViewModel as a function that hands each CategoryUi it receives to
 * selectCategory.
 */
package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.selbedex.app.core.model.CategoryUi

/**
 * The name and JVM descriptor strings identify the target method, taking one CategoryUi and
 * returning void.
 */
private class SelectCategory(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "selectCategory", "selectCategory(Lru/selbedex/app/core/model/CategoryUi;)V", 0), Function1<CategoryUi, Unit> {
    override fun invoke(p1: CategoryUi) { (this.receiver as CreateOrderViewModel).selectCategory(p1) }
}
