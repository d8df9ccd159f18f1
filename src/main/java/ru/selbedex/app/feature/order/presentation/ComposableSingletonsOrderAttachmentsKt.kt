/*
 * Keeps one RowScope content lambda that shows a white label meaning "Close". It is created once
 * through composableLambdaInstance, so callers reuse the same instance.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

// Shared composable lambdas used by the order attachments UI.
internal object `ComposableSingletons$OrderAttachmentsKt` {

    /**
     * Color.White is fixed here rather than read from MaterialTheme, so this label does not follow
     * the theme's colour scheme.
     */
    internal val `lambda$_1548263189`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1548263189,
        false
    ) @Composable { _: RowScope ->
        Text("Закрыть", color = Color.White)
    } as Function3<RowScope, Composer, Int, Unit>
}
