package ru.selbedex.app.feature.order.presentation

object CustomerFiltersNullLambda : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
