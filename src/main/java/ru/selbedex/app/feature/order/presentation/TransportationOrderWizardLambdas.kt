/*
 * Holds Russian UI labels as top-level composable lambdas, so callers pass the same lambda object
 * each time instead of creating a new one per composition.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Unlike the rest, it has no RowScope receiver, so it fits slots that take a plain composable
 * lambda.
 */
internal val rubleSignLambda: @Composable () -> Unit = {
    Text(text = "₽")
}

/**
 * The RowScope receiver lets these serve as row-scoped content, such as a Material3 Button's
 * content slot.
 */
internal val myLocationLambda: @Composable RowScope.() -> Unit = {
    Text("Моё местоположение")
}

internal val editMainInfoLambda: @Composable RowScope.() -> Unit = {
    Text("Изменить основную информацию")
}

internal val editDescriptionLambda: @Composable RowScope.() -> Unit = {
    Text("Изменить описание и вложения")
}

internal val editButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Изменить")
}

internal val buildRouteLambda: @Composable RowScope.() -> Unit = {
    Text("Построить маршрут")
}

internal val backLambda: @Composable RowScope.() -> Unit = {
    Text("Назад")
}

internal val editButtonAltLambda: @Composable RowScope.() -> Unit = {
    Text("Изменить")
}
