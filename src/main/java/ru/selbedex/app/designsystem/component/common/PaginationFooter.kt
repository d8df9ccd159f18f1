/*
 * Draws the footer of a paged list from a PageLoader's state flow. It asks for the next page when
 * first shown and on each cursor change, shows a spinner while loading, and shows the error text
 * with a retry button.
 */
package ru.selbedex.app.designsystem.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.R
import ru.selbedex.app.core.network.v1.PageLoader

@Composable
fun <T : Any> PaginationFooter(loader: PageLoader<T>) {
    // Collection pauses while the lifecycle is below STARTED, so no recomposition or page request
    // runs in the background.
    val s by loader.state.collectAsStateWithLifecycle()
    // Requests the next page whenever the page cursor or error changes, unless an error is shown
    LaunchedEffect(s.nextPage, s.error) {
        if (s.error == null) loader.loadNext()
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (s.loading) CircularProgressIndicator()
        s.error?.let {
            Text(it)
            // Retry calls loadNext directly, because the effect above skips loading while an error
            // is set.
            TextButton(onClick = loader::loadNext) { Text(stringResource(R.string.v_work_retry)) }
        }
    }
}
