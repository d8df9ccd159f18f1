package ru.selbedex.app.feature.order.presentation

import kotlin.jvm.internal.PropertyReference1Impl

import ru.selbedex.app.feature.order.data.dto.OrderDto

internal object ExecutorOrderIdProperty : PropertyReference1Impl(
    OrderDto::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as OrderDto).id
    }
}
