/*
 * Renders menu groups from a ready-made list, keeping group and item order as given, and reports
 * every row tap through one callback with the tapped item. Each group gets one outlined card. Rows
 * inside it are separated by dividers, and the badge and chevron are pushed to the row's end.
 */
package ru.selbedex.app.feature.profile.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import ru.selbedex.app.feature.profile.presentation.model.ProfileMenuGroup
import ru.selbedex.app.feature.profile.presentation.model.ProfileMenuItem

/**
 * The profile menu: each group under its title in one outlined card, a row per item with its
 * unread badge when the count is above zero.
 */
@Composable
fun ProfileMenuSection(
    groups: List<ProfileMenuGroup>,
    onItemClick: (ProfileMenuItem) -> Unit,
) {
    Column {
        // A group with a null title draws its card with no heading, so consecutive untitled groups
        // look like separate cards spaced 8 dp apart.
        groups.forEach { group ->
            group.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(top = 14.dp, bottom = 10.dp),
                )
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(0.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            ) {
                // An empty item list still draws an empty outlined card. The divider goes before
                // every row but the first, so three items give two dividers.
                group.items.forEachIndexed { index, item ->
                    if (index > 0) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    // clickable comes before padding, so the whole padded row takes the tap, not
                    // just the text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(item) }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both icons are decorative, so only the title is announced.
                        Icon(painterResource(item.icon), contentDescription = null)
                        // weight(1f) makes the title take the leftover width, which pushes the
                        // badge and chevron to the right edge.
                        Text(
                            text = item.title,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .weight(1f),
                        )
                        // A count of zero or below shows no badge. A count of 12 shows the text
                        // 12.
                        if (item.badgeCount > 0) {
                            Badge(modifier = Modifier.padding(end = 8.dp)) { Text(item.badgeCount.toString()) }
                        }
                        Icon(painterResource(VeIcons.chevronRight), contentDescription = null)
                    }
                }
            }
        }
    }
}
