/*
 * Plays the melodic.wav asset as a notification sound, for at most three seconds per call. Each
 * play call releases any sound still playing, then builds and prepares a fresh MediaPlayer and
 * keeps it in player. Completion, error and a delayed main-thread stop each release the player
 * they belong to, but clear player only while it still points to that instance.
 */
package ru.selbedex.app.core.notifications

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Короткий звук «внимание». Файл берётся из `assets/`.
 */
@Singleton
class OrderAttentionSound @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null

    @Synchronized
    fun play() {
        // Any failure, such as a missing asset, is swallowed, so play never throws and simply
        // stays silent.
        runCatching {
            player?.release()
            player = null
            val afd = context.assets.openFd("melodic.wav")
            val mp = MediaPlayer()
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
            )
            mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns.
            afd.close()
            mp.setOnCompletionListener { finished ->
                if (player === finished) player = null
                finished.release()
            }
            mp.setOnErrorListener { broken, _, _ ->
                if (player === broken) player = null
                broken.release()
                // Returning true marks the error as handled, so the completion listener is not
                // also called.
                true
            }
            mp.prepare()
            player = mp
            mp.start()
            // The identity check keeps a timer left from an earlier call from stopping a newer
            // sound.
            mainHandler.postDelayed({
                if (player === mp) {
                    runCatching { mp.stop() }
                    mp.release()
                    player = null
                }
            }, MAX_PLAYBACK_MILLIS)
        }
    }

    private companion object {
        /** Обрезка длинных мелодичных WAV: не дольше трёх секунд. */
        const val MAX_PLAYBACK_MILLIS = 3_000L
    }
}
