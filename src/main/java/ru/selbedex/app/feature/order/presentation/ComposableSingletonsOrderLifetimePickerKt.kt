/*
 * Holds one no-receiver composable lambda, built once through composableLambdaInstance, that
 * renders OrderLifetimePicker with fixed arguments.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas used by the order lifetime picker.
internal object `ComposableSingletons$OrderLifetimePickerKt` {

    /**
     * Passes 180 and true along with an empty trailing lambda, so any change the picker reports is
     * dropped and this instance keeps showing the same state.
     */
    internal val `lambda$_1502243041`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1502243041,
        false,
        @Composable {
            OrderLifetimePicker(
                180,
                true
            ) {}
        }
    ) as Function2<Composer, Int, Unit>
}
