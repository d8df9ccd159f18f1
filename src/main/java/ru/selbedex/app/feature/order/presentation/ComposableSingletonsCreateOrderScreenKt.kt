/*
 * Holds fixed pieces of create-order UI as object-level composable lambdas, so each one is built
 * once and the same instance is handed to the screen on every recomposition. Each is made by
 * composableLambdaInstance with an integer key and false, then cast to a plain function type that
 * takes a Composer and an Int. The ones typed with a RowScope receiver fit row-based content slots
 * such as button bodies, and the rest take no receiver. None of them reads outer state, so each
 * always draws the same icons and text.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.design.icon.VeIcons

// Shared composable lambdas used by the create-order screen.
internal object `ComposableSingletons$CreateOrderScreenKt` {

    /**
     * Row body with the back-arrow painter from VeIcons, then a label meaning "Change order type".
     * The icon has a null content description, so the text is its only accessible label.
     */
    internal val `lambda$_570105474`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -570105474,
        false
    ) @Composable { _: RowScope ->
        Icon(
            painter = painterResource(VeIcons.arrowBack),
            contentDescription = null
        )
        // The 8.dp start padding keeps the label apart from the icon before it.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = "Изменить тип заказа"
        )
    } as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda$_1047720295`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1047720295,
        false,
        @Composable {
            // Message telling the user that the selected city has no coordinates and that they
            // should pick another city from the list. It is centred inside 24.dp padding, and
            // onSurfaceVariant with bodyMedium styles it as secondary text.
            Box(
                modifier = Modifier.padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "У выбранного города нет координат. " +
                            "Выберите другой город из списка.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    ) as Function2<Composer, Int, Unit>

    internal val `lambda$_114390864`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -114390864,
        false,
        @Composable {
            // A ruble sign in titleLarge, with no receiver.
            Text("₽", style = MaterialTheme.typography.titleLarge)
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Row body holding only the label "Back".
     */
    internal val `lambda$1905709160`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1905709160,
        false,
        @Composable { _: RowScope ->
            Text("Назад")
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Row body holding only the label "Delete".
     */
    internal val `lambda$860037357`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        860037357,
        false
    ) @Composable { _: RowScope ->
        Text("Удалить")
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Body for an add-file action: an add icon fixed at 18.dp, followed by the label "Add file".
     */
    internal val `lambda$1861306596`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1861306596,
        false
    ) @Composable { _: RowScope ->
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(VeIcons.add),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = "Добавить файл"
        )
    } as Function3<RowScope, Composer, Int, Unit>
}
