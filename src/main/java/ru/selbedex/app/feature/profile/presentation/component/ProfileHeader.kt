/*
 * Draws the profile's top block only from its parameters and sends every tap back through the
 * three callbacks. Signed out, it stops after the sign-in prompt. Signed in, it stacks the
 * identity row, the role card when more than one role is available, the error line and the logout
 * button, spaced 12 dp apart.
 */
package ru.selbedex.app.feature.profile.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.model.CustomerUi
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.toAvatarUrl
import ru.selbedex.app.designsystem.component.avatar.UserAvatar
import ru.selbedex.app.designsystem.component.common.VeErrorMessage

/**
 * Top of the profile: the user with avatar and city, the role switch when the user has more than
 * one role, the last error, and the logout button; signed out, only the sign-in button.
 */
@Composable
fun ProfileHeader(
    isAuthorized: Boolean,
    userName: String,
    avatar: String?,
    cityName: String?,
    availableRoles: Set<UserRole>,
    activeRole: UserRole,
    isRoleUpdating: Boolean,
    error: String?,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRoleSelected: (UserRole) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Signed out, nothing else is drawn, not even a pending error. The early return leaves the
        // Column lambda, so every block below it assumes an authorized user.
        if (!isAuthorized) {
            Text("Войдите, чтобы увидеть профиль", style = MaterialTheme.typography.titleMedium)
            Button(
                onClick = onLoginClick,
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsProfileHeaderKt.signInButtonContent,
            )
            return@Column
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar is built from the name and from the avatar value passed through
            // toAvatarUrl, with its id fixed at zero.
            UserAvatar(CustomerUi(id = 0, name = userName, avatar = avatar.toAvatarUrl()), Modifier.size(64.dp))
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(userName, style = MaterialTheme.typography.headlineSmall)
                // A null city hides the line completely rather than leaving an empty row.
                cityName?.let {
                    Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // The active role's title shows under the name even when the role card below is
                // hidden, which happens for a single role or none.
                Text(activeRole.title, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
            }
        }
        // The switch lists every role in a fixed order, the active one checked.
        if (availableRoles.size > 1) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(0.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            ) {
                // Filtering the enum's entries, instead of walking the set, keeps the rows in
                // declaration order whatever order the set holds. Index 0 gets no divider, so with
                // two roles only the second row draws one. A tap on the checked row still calls
                // onRoleSelected, so the handler must ignore it, as ProfileViewModel.selectRole
                // does for the current role.
                UserRole.entries.filter { it in availableRoles }.forEachIndexed { index, role ->
                    ProfileRolePicker(
                        role = role,
                        showTopDivider = index > 0,
                        onClick = { onRoleSelected(role) },
                        selected = role == activeRole,
                    )
                }
                // The bar sits inside the card under the rows. The rows are not disabled
                // meanwhile, so a second tap still reaches onRoleSelected.
                if (isRoleUpdating) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
        error?.let { VeErrorMessage(it) }
        OutlinedButton(
            onClick = onLogoutClick,
            modifier = Modifier.fillMaxWidth(),
            content = ComposableSingletonsProfileHeaderKt.logoutButtonContent,
        )
    }
}
