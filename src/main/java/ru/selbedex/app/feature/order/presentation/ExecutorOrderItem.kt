package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import ru.selbedex.app.feature.order.data.dto.OrderDto

class ExecutorOrderItem(
    private val items: List<OrderDto>,
    private val unreadMessagesByOrder: Map<String, Int>,
    private val onOrderClick: (String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var `$dirty` = changed
        if (changed and 0x6 == 0) {
            `$dirty` = changed or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skips the item when neither the scope nor the index changed
        if (composer.shouldExecute(`$dirty` and 0x93 != 0x92, `$dirty` and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, `$dirty`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            val order: OrderDto = items[index]
            val isCustomerView = false
            val hasAcceptedOffers = false
            composer.startReplaceGroup(-1794239633)
            sourceInformation(composer, "CN(order)*277@12141L26,273@11893L292:OrdersScreen.kt#c1eov2")
            val supportsUnreadChat = supportsUnreadChatIndicator(order)
            val hasUnreadChat = supportsUnreadChat && orZero(unreadMessagesByOrder[order.id]) > 0
            sourceInformationMarkerStart(composer, 2020338954, "CC(remember):OrdersScreen.kt#9igjgp")
            val invalid = composer.changed(onOrderClick) or composer.changedInstance(order)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = ExecutorOrderClick(
                    onOrderClick = onOrderClick,
                    order = order,
                )
                composer.updateRememberedValue(onClick)
            }
            sourceInformationMarkerEnd(composer)
            CompactOrderCard(
                order = order,
                isCustomerView = isCustomerView,
                hasUnreadChat = hasUnreadChat,
                hasAcceptedOffers = hasAcceptedOffers,
                onClick = onClick as Function0<Unit>,
                `$composer` = composer,
                `$changed` = OrderDto.`$stable` or 0x30,
                `$default` = 0x8,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
