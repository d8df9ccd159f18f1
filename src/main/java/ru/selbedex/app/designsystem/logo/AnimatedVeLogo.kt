/*
 * Plays a one-time logo intro: one coroutine fades the logo in, springs its scale past full size
 * and settles it, then reveals two text lines in turn and calls the optional callback. The
 * animated values and the two visibility flags are shared between that coroutine and the layout
 * that reads them.
 */
package ru.selbedex.app.designsystem.logo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun AnimatedVeLogo(
        modifier: Modifier = Modifier,
        onAnimationFinished: (() -> Unit)? = null
) {
    // Starts at 75 percent so the spring to 1.08 and the return to 1 read as grow, then settle.
    val scale = remember { Animatable(0.75f) }
    val alpha = remember { Animatable(0f) }
    var showTitle by remember { mutableStateOf(false) }
    var showSubtitle by remember { mutableStateOf(false) }

    // Keyed on Unit, so the sequence runs once per entry into composition; each animateTo suspends
    // until it finishes, so the steps run strictly in order.
    LaunchedEffect(Unit) {
        // Быстрое появление
        alpha.animateTo(1f, tween(450))
        // Пружинный овершут
        scale.animateTo(1.08f, spring(dampingRatio = 0.55f, stiffness = 320f))
        // Лёгкий возврат к 1
        scale.animateTo(1f, tween(220, easing = FastOutSlowInEasing))
        // Короткая пауза и показ текста поэтапно
        delay(120)
        showTitle = true
        delay(180)
        showSubtitle = true
        // финальная пауза
        delay(600)
        // Fires about 1570 ms (450+220+120+180+600) plus the spring's settle time after start.
        onAnimationFinished?.invoke()
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
                modifier =
                        Modifier.graphicsLayer {
                            // The values are read inside graphicsLayer, so each frame only redraws
                            // the layer and does not recompose the column.
                            scaleX = scale.value
                            scaleY = scale.value
                            this.alpha = alpha.value
                        },
                contentAlignment = Alignment.TopStart
        ) {
            VeLogo(modifier = Modifier.size(110.dp))
        }

        Spacer(Modifier.height(24.dp))
        // Fades in over 500 ms; the subtitle starts 180 ms later, so the two fades overlap.
        AnimatedVisibility(visible = showTitle, enter = fadeIn(tween(500)), content = ComposableSingletonsAnimatedVeLogoKt.titleText)

        Spacer(Modifier.height(8.dp))
        AnimatedVisibility(visible = showSubtitle, enter = fadeIn(tween(500)), content = ComposableSingletonsAnimatedVeLogoKt.taglineText)
    }
}
