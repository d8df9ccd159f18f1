/*
 * Builds the shared frame for the authentication screens. A Scaffold with its own snackbar host
 * holds a column that fades and slides in. The column scrolls vertically and shows the app logo,
 * the app name, an optional subtitle and then the caller's content, all centered horizontally.
 */
package ru.selbedex.app.feature.auth.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.selbedex.app.R
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Общий каркас экранов авторизации.
 */
@Composable
fun AuthScaffold(
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The host state is remembered, so it keeps the same instance across recompositions of this
    // frame.
    val snack = remember { SnackbarHostState() }
    // Because visibility is fixed to true, the enter transition plays only once, when the frame
    // first enters composition. It combines a fade with a slide up from a fifth of the content
    // height, so a 1000 px column starts 200 px lower.
    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(snack) },
    ) { padding ->
        AnimatedVisibility(
            visible = true,
            enter = fadeIn() +
                slideInVertically(initialOffsetY = { it / 5 }),
        ) {
            // The Scaffold insets are applied first, then the 24 horizontal padding, and the
            // scroll modifier comes last. The scrollable area therefore sits inside both paddings,
            // and tall forms scroll instead of being clipped.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = VeDimens.space24)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(32.dp))
                Image(
                    painter = painterResource(R.drawable.logo_app),
                    contentDescription = "SelbeDex",
                    modifier = Modifier.size(72.dp),
                )
                Spacer(Modifier.height(12.dp))
                Text("SelbeDex", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineLarge)
                // Without a subtitle, both the text and its 8 dp gap are skipped, so the 32 dp gap
                // follows the title directly.
                if (subtitle != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Spacer(Modifier.height(32.dp))
                // The caller's content runs in this column's scope, so it shares the centered
                // alignment and top arrangement.
                content()
                // This bottom gap sits at the end of the scrolled content.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
