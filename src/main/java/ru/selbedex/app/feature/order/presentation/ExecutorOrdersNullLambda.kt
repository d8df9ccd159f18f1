package ru.selbedex.app.feature.order.presentation

object ExecutorOrdersNullLambda : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
