/*
 * Shows the app's name, version and description from AboutViewModel's uiState under a top bar
 * whose back arrow calls onBack. The screen only reads state and sends nothing back to the view
 * model. The view model comes from Hilt unless the caller passes one in.
 */
package ru.selbedex.app.feature.about.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.R
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel

/** About the app: its name, version and a line on what it is for. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(
    onBack: () -> Unit,
    viewModel: AboutViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below STARTED, and each new state recomposes this
    // function.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Scaffold passes the space taken by the top bar as padding. The column applies it before its
    // own 24 dp so the text is not drawn under the bar. The three lines sit 12 dp apart as one
    // group centred vertically.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("О приложении") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(painterResource(VeIcons.arrowBack), "Назад") }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(state.appName, style = MaterialTheme.typography.headlineMedium)
            // versionName fills the format argument of the resource string, so the words around
            // the version come from resources.
            Text(
                stringResource(R.string.profile_app_version, state.versionName),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(state.description, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        }
    }
}
