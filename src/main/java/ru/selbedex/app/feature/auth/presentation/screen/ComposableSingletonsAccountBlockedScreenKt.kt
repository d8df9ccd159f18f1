/*
 * Holds one icon lambda for the account-blocked screen, which draws the lock icon from VeIcons
 * with space20 padding around it.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * contentDescription is null, so accessibility services treat the lock as decorative and skip it.
 */
internal val accountBlockedLockIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(VeIcons.lock),
        contentDescription = null,
        modifier = Modifier.padding(VeDimens.space20),
    )
}
