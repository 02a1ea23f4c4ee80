/*
 * Plays the notification ringtone through one process-wide instance, which is created lazily under
 * a lock. Each play call replaces the previous ringtone, which is stopped first, and routes the
 * new one to the notification stream. Before Lollipop this uses the stream type, otherwise legacy
 * audio attributes. stop() halts whichever ringtone was last created.
 */
package com.briralia.handshop.push

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

/**
 *  通知铃声管理，管理推送消息时候的铃声播放
 */
class NotifyRingtoneManager private constructor() {
    private var ringtone: Ringtone? = null

    companion object {

        val INSTANCE: NotifyRingtoneManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NotifyRingtoneManager()
        }
    }

    fun play(context: Context, uri: Uri) {
        // Stopping first keeps two notification sounds from overlapping when pushes arrive close
        // together.
        if (ringtone != null) {
            ringtone!!.stop()
        }
        ringtone = RingtoneManager.getRingtone(context, uri)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val builder = AudioAttributes.Builder()
            builder.setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)

            ringtone?.audioAttributes = builder.build()
        } else {
            ringtone?.streamType = AudioManager.STREAM_NOTIFICATION
        }
        ringtone?.play()
    }

    fun stop() {
        ringtone?.stop()
    }

}
