/*
 * Renders a full-screen maintenance notice: a wrench icon, a fixed title, the server's message or
 * a fallback text, and a refresh button, stacked in one centred column. The screen keeps no state
 * of its own and changes only when the caller passes a new message. The default view model comes
 * from casting LocalActivity to ComponentActivity, so that cast throws when the composition has no
 * activity or has one of another type.
 */
package ru.selbedex.app.feature.appconfig.presentation

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.ui.MaintenanceViewModel

/**
 * Shown while the server is under maintenance. The refresh asks for the app configuration again;
 * it goes to the activity's [MaintenanceViewModel], the one the app root watches, so the app
 * leaves this screen as soon as maintenance is over.
 */
@Composable
fun MaintenanceScreen(
    message: String?,
    viewModel: MaintenanceViewModel = hiltViewModel(LocalActivity.current as ComponentActivity),
) {
    // spacedBy with CenterVertically puts fixed Space16 gaps between the children and centres the
    // whole group in the screen's height.
    Column(
        modifier = Modifier.fillMaxSize().padding(VeDimens.Space24),
        verticalArrangement = Arrangement.spacedBy(VeDimens.Space16, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null content description keeps the icon out of accessibility; the title below it
        // carries the meaning.
        Icon(
            painter = painterResource(VeIcons.Wrench),
            contentDescription = null,
            modifier = Modifier.size(VeDimens.Icon32),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = "Технические работы",
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        // Only null falls back to the generic text; an empty string from the server is shown as it
        // is, which leaves a blank line.
        Text(
            text = message ?: "Приложение временно недоступно. Попробуйте зайти позже.",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // The method reference sends each tap to refresh on the activity-scoped view model; the
        // screen itself does nothing with the result.
        VeButton("Обновить", onClick = viewModel::refresh)
    }
}
