/*
 * Defines the content of a button that returns to login: a back-arrow icon, an 8 dp gap and a
 * label, laid out in the RowScope the button supplies.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons

/**
 * The icon and spacer use fixed dp sizes rather than VeDimens tokens. The icon has no content
 * description because the label beside it carries the meaning.
 */
internal val backToLoginButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(VeIcons.arrowBack),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "Вернуться ко входу")
}
