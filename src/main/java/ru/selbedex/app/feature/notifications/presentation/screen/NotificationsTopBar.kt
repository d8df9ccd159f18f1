package ru.selbedex.app.feature.notifications.presentation.screen

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons

@Composable
internal fun NotificationsTitle() {
    Text("Уведомления")
}

@Composable
internal fun NotificationsBackIcon() {
    Icon(painterResource(VeIcons.arrowBack), contentDescription = "Назад")
}
