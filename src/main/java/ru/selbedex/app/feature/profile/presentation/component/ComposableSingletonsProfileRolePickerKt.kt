/*
 * Holds two fixed ProfileRolePicker setups: executor without a top divider and customer with one,
 * both with click handlers that do nothing.
 */
package ru.selbedex.app.feature.profile.presentation.component

import androidx.compose.runtime.Composable
import ru.selbedex.app.core.model.UserRole

internal object ComposableSingletonsProfileRolePickerKt {
  val executorPicker: @Composable () -> Unit =
      @Composable {
        ProfileRolePicker(
          role = UserRole.EXECUTOR,
          showTopDivider = false,
          onClick = {},
        )
      }

  val customerPicker: @Composable () -> Unit =
      @Composable {
        ProfileRolePicker(
          role = UserRole.CUSTOMER,
          showTopDivider = true,
          onClick = {},
        )
      }
}
