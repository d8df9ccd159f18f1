/*
 * Draws one review card whose wording and star colours come straight from the review and the role
 * passed in, with nullable fields skipped.
 */
package ru.selbedex.app.feature.review.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.toRelativeDate
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.feature.review.data.dto.ReviewV1Dto

/**
 * One review: its author, the stars, the comment and when it was left.
 *
 * @param targetRole the role in which the reviewed user was rated.
 */
@Composable
fun ReviewCard(review: ReviewV1Dto, targetRole: UserRole) {
    VeCard(modifier = Modifier.fillMaxWidth()) {
        Text(review.from_user.name, style = MaterialTheme.typography.titleMedium)
        // The role's title is lowercased so it reads as part of the sentence.
        Text(
            "Отзыв о работе: ${targetRole.title.lowercase()}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Row {
            // Five stars are always drawn, and those with index below the rating are lit. A rating
            // of 3 lights indices 0 to 2 and greys 3 and 4; 5 or above lights all five, and 0 or
            // below lights none.
            repeat(5) { index ->
                Icon(
                    painterResource(VeIcons.star),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (index < review.rating) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                )
            }
        }
        // A null comment leaves no empty line.
        review.comment?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        (review.published_at ?: review.created_at)?.let {
            // The date is published_at, or created_at when that is null; with both null the date
            // line is left out.
            Text(it.toRelativeDate(), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
