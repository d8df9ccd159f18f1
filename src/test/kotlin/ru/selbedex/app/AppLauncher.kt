package ru.selbedex.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): the host's part only. Starts the stub backend, launches the app in
 * Robolectric with the launcher intent (extras as `-Dapp.extras=key=value,…`, a link as
 * `-Dapp.data=…`), lets it settle for `-Dapp.settle` ms and writes the screen to
 * `target/screen.png`. Not a test: surefire runs it only when named (`-Dtest=AppLauncher`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    @get:Rule
    val host = AppHost()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<SelbeDexApplication>()
        // This fails at once if the manifest has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Entries are split on commas, and those without '=' are skipped. A value is everything
        // after the first '=': "a=1,b=x=y" gives a="1" and b="x=y". All extras are strings, and
        // values cannot contain commas.
        System.getProperty("app.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        // A link also turns the launch into a VIEW intent.
        System.getProperty("app.data")?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
        // The default is 5000 ms. A value that is not a number falls back to it too.
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            host.settle(System.getProperty("app.settle")?.toLongOrNull() ?: 5_000)
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The image takes the window's size, which comes from the qualifiers above
                // (411×891 dp).
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File("target/screen.png")
                // PNG is lossless, so the quality argument has no effect.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen written to ${file.absolutePath}")
            }
        }
    }
}
