package ru.selbedex.app.feature.notification.presentation

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * What a notification card shows: a type chip, title, message, optional order and actor lines,
 * extra detail lines and a tinted icon.
 */
data class NotificationPresentation(
    val typeLabel: String,
    val title: String,
    val message: String,
    val orderTitle: String?,
    val actorLabel: String?,
    val details: List<String>,
    @DrawableRes val icon: Int,
    val iconBackground: Color,
    val iconTint: Color,
)
