/*
 * Draws a loading placeholder laid out as a card: a VeCard holding a column of rounded, filled
 * blocks of fixed or fractional sizes, with a divider and a right-aligned footer block. Every
 * block goes through SkeletonBlock, so all of them get the same clip, fill and veShimmer
 * treatment. Most blocks use the theme's surfaceVariant colour, while a few accent blocks use one
 * fixed colour.
 */
package ru.selbedex.app.designsystem.component.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import ru.selbedex.app.designsystem.component.card.VeCard

@Composable
fun VeTaskCardSkeleton(
    modifier: Modifier = Modifier,
) {
    // This colour comes from the theme, so most blocks follow whichever colour scheme is active.
    val rowColor = MaterialTheme.colorScheme.surfaceVariant
    // This colour is hard-coded rather than taken from the theme, so the accent blocks keep this
    // colour under every scheme.
    val highlightedRowColor = Color(0xFFE8EEFF)

    VeCard(
        modifier = modifier,
        contentPadding = PaddingValues(20.dp),
    ) {
        // The 14dp gap applies between every direct child, including each of the three repeated
        // rows below.
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                SkeletonBlock(
                    modifier = Modifier
                        .height(40.dp)
                        .width(122.dp),
                    color = highlightedRowColor,
                    shape = RoundedCornerShape(16.dp),
                )
                // The weighted spacer takes all leftover width, which pushes the circle to the
                // right edge whatever the card width.
                Spacer(Modifier.weight(1f))
                SkeletonBlock(
                    modifier = Modifier.size(36.dp),
                    color = rowColor,
                    shape = CircleShape,
                )
            }
            // The fraction is of the width left inside the 20dp content padding; for example,
            // 320dp of content width gives a block about 230dp wide.
            SkeletonBlock(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth(0.72f),
                color = rowColor,
                shape = RoundedCornerShape(8.dp),
            )
            SkeletonBlock(
                modifier = Modifier
                    .height(18.dp)
                    .fillMaxWidth(),
                color = rowColor,
                shape = RoundedCornerShape(7.dp),
            )
            // This block is narrower than the full-width line above it, so the two rows end
            // unevenly.
            SkeletonBlock(
                modifier = Modifier
                    .height(18.dp)
                    .fillMaxWidth(0.62f),
                color = rowColor,
                shape = RoundedCornerShape(7.dp),
            )
            SkeletonBlock(
                modifier = Modifier
                    .height(28.dp)
                    .width(116.dp),
                color = rowColor,
                shape = RoundedCornerShape(8.dp),
            )
            // Only the first row (index 0) gets the accent marker and the wider bar, at 62% rather
            // than 48% of the remaining width.
            repeat(3) { index ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SkeletonBlock(
                        modifier = Modifier.size(22.dp),
                        color = if (index == 0) highlightedRowColor else rowColor,
                        shape = RoundedCornerShape(7.dp),
                    )
                    // The padding comes first in the chain and SkeletonBlock appends clip and
                    // background after it, so the 14dp gap stays unfilled. The fraction is then
                    // taken of the width left after the 22dp marker and this padding.
                    SkeletonBlock(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .height(18.dp)
                            .fillMaxWidth(if (index == 0) 0.62f else 0.48f),
                        color = rowColor,
                        shape = RoundedCornerShape(7.dp),
                    )
                }
            }
            // The divider separates the body blocks from the footer row.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // With Arrangement.End, the single footer block sits against the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                SkeletonBlock(
                    modifier = Modifier
                        .height(20.dp)
                        .width(106.dp),
                    color = highlightedRowColor,
                    shape = RoundedCornerShape(8.dp),
                )
            }
        }
    }
}

// A clipped, filled placeholder with the shimmer effect on top.
@Composable
private fun SkeletonBlock(
    modifier: Modifier,
    color: Color,
    shape: Shape,
) {
    // The caller's modifier comes first, so size and padding are settled before clipping. The clip
    // precedes veShimmer, so anything it draws stays inside the shape.
    Box(
        modifier = modifier
            .clip(shape)
            .background(color, shape)
            .veShimmer(),
    )
}
