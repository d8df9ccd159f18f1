package ru.selbedex.app.feature.order.presentation

object CustomerOrdersNullLambda : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
