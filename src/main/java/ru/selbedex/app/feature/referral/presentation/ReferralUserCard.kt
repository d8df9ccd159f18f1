/*
 * Renders one invited user as a card, where every missing field falls back: a generic name, no
 * registration line, or zero amounts.
 */
package ru.selbedex.app.feature.referral.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.extensions.toRelativeDate
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.feature.referral.data.api.ReferralUserDto

/** An invited user: name, when they registered, what they paid in and what it brought back. */
@Composable
fun ReferralUserCard(user: ReferralUserDto) {
    VeCard(modifier = Modifier.fillMaxWidth()) {
        // A null name shows the generic "Пользователь" instead of an empty title.
        Text(user.name ?: "Пользователь", style = MaterialTheme.typography.titleMedium)
        // The registration line is left out when the date is null, rather than shown empty.
        user.registered_at?.let {
            Text(
                "Регистрация: ${it.toRelativeDate()}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // A null total counts as 0 minor units, so both money lines always appear, and an unknown
        // amount looks the same as zero.
        Text("Пополнения: ${(user.balance_topup_total_minor ?: 0L).formatMinorMoney()}", style = MaterialTheme.typography.bodyMedium)
        // The reward is drawn in the primary colour to set it apart from the top-up line above.
        Text(
            "Ваше вознаграждение: ${(user.reward_total_minor ?: 0L).formatMinorMoney()}",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
