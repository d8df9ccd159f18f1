package ru.selbedex.app.designsystem.component.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Centred progress spinner.
 *
 * @param fullScreen fills all the space it is given (the whole screen, or a weighted slot);
 * otherwise it takes the full width and only the spinner's height.
 * @param isLoading draws nothing when false.
 */
@Composable
fun VeLoading(
    modifier: Modifier = Modifier,
    fullScreen: Boolean = false,
    isLoading: Boolean = true,
) {
    // Returning early ignores modifier entirely, so the slot takes no space while not loading.
    if (!isLoading) return
    Box(
        modifier = if (fullScreen) {
            modifier.fillMaxSize()
        } else {
            // Inline form: Space16 padding keeps the spinner clear of the content above and below
            // it.
            modifier
                .fillMaxWidth()
                .padding(VeDimens.Space16)
        },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
