package ru.selbedex.app.feature.settings.presentation.screen

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons

/**
 * Each field holds one fixed composable lambda, so every caller reuses the same instance instead
 * of allocating a new one.
 */
internal object ComposableSingletonsSettingsContentKt {
    @JvmField
    val `lambda-1008561430`: @Composable () -> Unit = @Composable {
        Text("Настройки")
    }

    @JvmField
    val `lambda-2004625339`: @Composable () -> Unit = @Composable {
        Text("Уведомления")
    }

    /**
     * contentDescription is null, so accessibility services skip this icon. Any spoken meaning has
     * to come from neighbouring text.
     */
    @JvmField
    val `lambda--1157274689`: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.bell), contentDescription = null)
    }

    /**
     * Same chevron content as lambda-179784375, but kept as a separate instance.
     */
    @JvmField
    val `lambda-1273475776`: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.chevronRight), contentDescription = null)
    }

    @JvmField
    val `lambda--1560122126`: @Composable () -> Unit = @Composable {
        Text("Тема оформления")
    }

    @JvmField
    val `lambda-690796534`: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.palette), contentDescription = null)
    }

    @JvmField
    val `lambda-179784375`: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.chevronRight), contentDescription = null)
    }
}
