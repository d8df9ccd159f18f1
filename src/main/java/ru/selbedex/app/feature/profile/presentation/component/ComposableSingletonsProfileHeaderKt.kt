/*
 * Holds the sign-in and logout button contents as composable lambdas for a button's RowScope, kept
 * once in an object so every use gets the same lambda instance.
 */
package ru.selbedex.app.feature.profile.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons

internal object ComposableSingletonsProfileHeaderKt {
  val signInButtonContent: @Composable RowScope.() -> Unit =
      @Composable {
        Text(
          text = "Войти"
        )
      }

  val logoutButtonContent: @Composable RowScope.() -> Unit =
      @Composable {
        Icon(
          painter = painterResource(id = VeIcons.logout),
          contentDescription = null
        )
        // The 12dp start padding separates the label from the logout icon. The icon has no content
        // description, so this text is the only readable label.
        Text(
          text = "Выйти",
          modifier = Modifier.padding(start = 12.dp)
        )
      }
}
