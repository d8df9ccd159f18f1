/*
 * Compose UI pieces for the dashboard are kept as top-level lambda values, each created once when
 * the file loads, so every caller gets the same lambda object on each recomposition. Two
 * empty-state blocks, for orders and for tasks, each stack a tinted assignment icon inside a 52dp
 * rounded Surface above a semibold title. Button labels are typed as RowScope extensions so they
 * fit Material3 button content slots. The remaining values supply an info icon, a title and
 * explanatory text about updating the app.
 */
package ru.selbedex.app.feature.dashboard.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons

/**
 * The 16dp padding on each side leaves 20dp for the icon itself when it is placed in a 52dp
 * Surface (52 − 2·16 = 20).
 */
internal val AssignmentIconInSurface = @Composable {
    Icon(
        painter = painterResource(id = VeIcons.assignment),
        contentDescription = null,
        modifier = Modifier.padding(16.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

internal val OrdersEmptyState = @Composable {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This Surface supplies the primaryContainer background, and the icon inside it draws in
        // the primary colour.
        Surface(
            modifier = Modifier.size(52.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = AssignmentIconInSurface
        )
        Text(
            text = "Вы пока не создавали заказы",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Draws nothing and can be passed wherever a composable slot needs a non-null value.
 */
internal val EmptyBlock = @Composable {}

/**
 * The RowScope receiver matches the content parameter type of Material3 buttons, so this lambda
 * can be passed there directly.
 */
internal val DownloadApkButtonText: @Composable RowScope.() -> Unit = {
    Text("Скачать APK")
}

internal val CloseButtonText: @Composable RowScope.() -> Unit = {
    Text("Закрыть")
}

internal val InfoIconUpdate = @Composable {
    Icon(
        painter = painterResource(id = VeIcons.info),
        contentDescription = null
    )
}

internal val UpdateAppTitle = @Composable { Text(text = "Обновление приложения") }

/**
 * The trailing spaces inside the first two string pieces keep words apart once the literals are
 * joined.
 */
internal val UpdateAppDescription = @Composable {
    Text(
        text = "Если вы установили приложение из Google Play, RuStore или другого магазина, " +
            "обновите его в этом магазине. Если вы скачали APK с сайта SelbeDex, скачайте " +
            "новую версию по кнопке ниже и установите её поверх текущей."
    )
}

internal val DetailsButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Подробнее", fontWeight = FontWeight.SemiBold)
}

internal val DismissButtonText: @Composable RowScope.() -> Unit = {
    Text("Закрыть")
}

/**
 * Padding is applied before size, so the icon takes 14 + 24 + 14 = 52dp overall, the same as the
 * empty-state Surface.
 */
internal val InfoIconLarge = @Composable {
    Icon(
        painter = painterResource(id = VeIcons.info),
        contentDescription = null,
        modifier = Modifier
            .padding(14.dp)
            .size(24.dp)
    )
}

/**
 * This draws the same icon with the same padding and tint as AssignmentIconInSurface, but it is a
 * separate value.
 */
internal val TasksIconInSurface = @Composable {
    Icon(
        painter = painterResource(id = VeIcons.assignment),
        contentDescription = null,
        modifier = Modifier.padding(16.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * This has the same layout as OrdersEmptyState and differs only in its icon value and its title
 * text.
 */
internal val TasksEmptyState = @Composable {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            modifier = Modifier.size(52.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = TasksIconInSurface
        )
        Text(
            text = "У вас пока нет заданий",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold
        )
    }
}
