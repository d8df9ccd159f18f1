/*
 * Draws one tappable role row: an icon, the role's title and, for the selected role, a check. The
 * caller decides the divider and the selection, and ProfileHeader passes index > 0 and role ==
 * activeRole.
 */
package ru.selbedex.app.feature.profile.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.UserRole

/**
 * One role row of the profile's role switch.
 *
 * @param showTopDivider draws a divider above the row, for every row but the first.
 * @param selected marks the active role with a check.
 */
@Composable
fun ProfileRolePicker(
    role: UserRole,
    showTopDivider: Boolean,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    Column {
        if (showTopDivider) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        // Putting clickable before padding makes the full padded row the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // EXECUTOR gets the briefcase, and every other role falls back to the user icon.
            Icon(
                painterResource(if (role == UserRole.EXECUTOR) VeIcons.briefcase else VeIcons.user),
                contentDescription = null,
            )
            // The weighted title fills the remaining width, so the check lands at the row's right
            // edge.
            Text(
                text = role.title,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
            )
            // Only the check carries a content description, so screen readers hear which row is
            // active, while the role icon stays decorative.
            if (selected) {
                Icon(
                    painterResource(VeIcons.checkCircle),
                    contentDescription = "Активная роль",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
