/*
 * Plays a notification sound from the app's assets, keeping at most one MediaPlayer in player.
 * Completion, error and the timed cutoff each release their own player, but they clear the field
 * only while it still points at that instance, so a stale callback never drops a newer one.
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
 * Plays the bundled chat message sound, stopping it after at most [MAX_PLAYBACK_MILLIS].
 */
@Singleton
class ChatMessageSound @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private var player: MediaPlayer? = null

    @Synchronized
    fun play() {
        // Any failure, such as a missing asset or a prepare error, is swallowed, so play never
        // throws.
        runCatching {
            // Releasing the previous player first makes a repeated call restart the sound instead
            // of layering it.
            player?.release()
            val asset = context.assets.openFd(SOUND_ASSET)
            val mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build(),
                )
                setDataSource(asset.fileDescriptor, asset.startOffset, asset.length)
                // The descriptor may be closed once setDataSource has returned.
                asset.close()
                setOnCompletionListener { mp ->
                    if (player === mp) player = null
                    mp.release()
                }
                setOnErrorListener { mp, _, _ ->
                    if (player === mp) player = null
                    mp.release()
                    true
                }
                prepare()
            }
            player = mediaPlayer
            mediaPlayer.start()
            // Stops playback after two seconds unless completion, an error or a newer play has
            // already cleared or replaced player.
            mainHandler.postDelayed({
                if (player === mediaPlayer) {
                    runCatching { mediaPlayer.stop() }
                    mediaPlayer.release()
                    player = null
                }
            }, MAX_PLAYBACK_MILLIS)
        }
    }

    private companion object {
        const val SOUND_ASSET = "message.wav"
        const val MAX_PLAYBACK_MILLIS = 2_000L
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
