/*
 * Plays a one-time splash sequence: the logo fades in, springs slightly past full size and
 * settles, then a title and a subtitle fade in one after the other before an optional callback
 * runs. One LaunchedEffect coroutine drives every step in order, because each animateTo and delay
 * suspends until it finishes. Two Animatable values feed the image's graphics layer, and two
 * boolean states gate the text reveals.
 */
package ru.selbedex.app.designsystem.logo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.selbedex.app.R

@Composable
fun AnimatedSplashLogo(
    modifier: Modifier = Modifier,
    onAnimationFinished: (() -> Unit)? = null
) {
    // Alpha starts at 0 so the logo is invisible on the first frame, and remember keeps both
    // animatables across recompositions.
    val alphaAnim = remember { Animatable(0f) }
    val scaleAnim = remember { Animatable(0.82f) }
    var showTitle by remember { mutableStateOf(false) }
    var showSubtitle by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once per entry into composition; leaving composition cancels it,
    // and the callback then never runs.
    LaunchedEffect(Unit) {
        alphaAnim.animateTo(1f, tween(420))
        // Scale holds at 0.82 during the fade, then springs to 1.08; a damping ratio below 1 lets
        // it bounce.
        scaleAnim.animateTo(1.08f, spring(dampingRatio = 0.65f, stiffness = 320f))
        scaleAnim.animateTo(1f, tween(220, easing = FastOutSlowInEasing))
        showTitle = true
        delay(180)
        showSubtitle = true
        delay(600)
        // Runs at least 420 + 220 + 180 + 600 = 1420 ms after start, plus however long the spring
        // takes.
        onAnimationFinished?.invoke()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.logo_app),
            contentDescription = "SelbeDex",
            modifier = Modifier
                .size(128.dp, 104.dp)
                .graphicsLayer {
                    // Reading the values inside this block applies scale and alpha at draw time,
                    // while layout keeps the fixed 128 by 104 dp size.
                    scaleX = scaleAnim.value
                    scaleY = scaleAnim.value
                    alpha = alphaAnim.value
                }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // With only a fade, the text takes its full space as soon as the flag turns true.
        AnimatedVisibility(
            visible = showTitle,
            enter = fadeIn(animationSpec = tween(500))
        ) {
            Text(
                text = "SelbeDex",
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        AnimatedVisibility(
            visible = showSubtitle,
            enter = fadeIn(animationSpec = tween(500))
        ) {
            Text(
                text = "Работа рядом с вами",
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
