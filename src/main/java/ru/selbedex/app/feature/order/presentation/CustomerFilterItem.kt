package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class CustomerFilterItem(
    private val items: List<CustomerOrderFilter>,
    private val selectedFilter: MutableState<CustomerOrderFilter>,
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
            val filter: CustomerOrderFilter = items[index]
            composer.startReplaceGroup(952113720)
            sourceInformation(composer, "CN(filter)*136@6211L27,133@6058L202:OrdersScreen.kt#c1eov2")
            val label = filter.label
            val selected = selectedCustomerFilter(selectedFilter) == filter
            sourceInformationMarkerStart(composer, 1416191388, "CC(remember):OrdersScreen.kt#9igjgp")
            val invalid = composer.changed(selectedFilter) or composer.changed(filter.ordinal)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = CustomerFilterClick(
                    filter = filter,
                    selectedFilter = selectedFilter,
                )
                composer.updateRememberedValue(onClick)
            }
            sourceInformationMarkerEnd(composer)
            FilterChip(
                label = label,
                selected = selected,
                onClick = onClick as Function0<Unit>,
                `$composer` = composer,
                `$changed` = 0,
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
