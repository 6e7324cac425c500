/*
 * Plays one local audio file with MediaPlayer and, while it plays, reads the microphone to report
 * a loudness level. start, resume, pause, stop and completion each start or tear down three things
 * together: a one-second progress timer, a 100 ms level timer and an AudioRecord, so they run only
 * during playback. The timer tasks run on their own threads and lock on this instance, as do stop
 * and releaseAudioRecorder. As a result, the player and recorder are never released in the middle
 * of a tick. All events go to the single callback set with setCallback.
 */
package com.pelvitro.android.tuda.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.PlaybackParams
import android.net.Uri
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.log10

class MusicPlayerUtils(context: Context, path: String) {
    private var mediaPlayer: MediaPlayer? = null
    private var isPaused = false
    private var progressTimer: Timer? = null
    private var volumeTimer: Timer? = null
    private var callback: MusicPlayerCallback? = null
    private var audioRecorder: AudioRecord? = null

    init {
        val fileUri = Uri.fromFile(File(path))
        // MediaPlayer.create returns null on failure; every use goes through ?., so the controls
        // then do nothing and the getters return 0 or false.
        mediaPlayer = MediaPlayer.create(context, fileUri)
        mediaPlayer?.setOnCompletionListener {
            // When playback ends, the shown time is reset to 00:00:00 and sampling stops before
            // onComplete fires.
            callback?.onProgressUpdated(formatTime(0))
            stopProgressTimer()
            stopVolumeTimer()
            releaseAudioRecorder()
            callback?.onComplete()
        }
        mediaPlayer?.setOnPreparedListener {
            callback?.onPrepared()
        }
        mediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    fun start() {
        // Tears down any running timers and recorder first, so repeated start calls do not leave
        // extra Timer threads or a second AudioRecord behind.
        stopProgressTimer()
        stopVolumeTimer()
        releaseAudioRecorder()
        mediaPlayer?.start()
        startProgressTimer()
        startVolumeTimer()
        startAudioRecorder()
    }

    fun pause() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            // isPaused is the only state that resume acts on, so a player that was never started
            // is not restarted by resume.
            isPaused = true
            stopProgressTimer()
            stopVolumeTimer()
            releaseAudioRecorder()
        }
    }

    fun resume() {
        if (isPaused) {
            mediaPlayer?.start()
            isPaused = false
            startProgressTimer()
            startVolumeTimer()
            startAudioRecorder()
        }
    }

    fun stop() {
        // The player is set to null, so after stop this instance cannot play again.
        synchronized(this) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        stopProgressTimer()
        stopVolumeTimer()
        releaseAudioRecorder()
    }

    fun setPlaybackSpeed(speed: Float) {
        // Speeds below 0.1 are ignored; 1.5f plays 50% faster.
        if (speed < 0.1f) {
            return
        }
        mediaPlayer?.let {
            val params = PlaybackParams()
            params.setSpeed(speed)
            it.playbackParams = params
        }
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun getCurrentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    fun setCallback(callback: MusicPlayerCallback) {
        this.callback = callback
    }

    private fun formatTime(milliseconds: Int): String {
        // Integer division truncates, e.g. 3,725,999 ms gives 3725 s, shown as 01:02:05.
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun startProgressTimer() {
        progressTimer = Timer()
        // Runs at a fixed rate with no delay: it reports at once and then every 1000 ms, but sends
        // nothing while the player is not playing.
        progressTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                synchronized(this@MusicPlayerUtils) {
                    mediaPlayer?.let {
                        if (it.isPlaying) {
                            val position = it.currentPosition
                            callback?.onProgressUpdated(formatTime(position))
                        }
                    }
                }
            }
        }, 0, 1000) // 每秒更新一次
    }

    private fun stopProgressTimer() {
        // The field is set to null so the next start creates a fresh Timer, because a cancelled
        // Timer cannot schedule again.
        progressTimer?.cancel()
        progressTimer?.purge()
        progressTimer = null
    }

    private fun startVolumeTimer() {
        volumeTimer = Timer()
        volumeTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                synchronized(this@MusicPlayerUtils) {
                    audioRecorder?.let {
                        val bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                        val buffer = ShortArray(bufferSize)
                        it.read(buffer, 0, buffer.size)
                        var sum = 0.0f
                        // Keeps the largest positive sample as the peak; negative samples never
                        // raise it above its starting value of 0.
                        for (sample in buffer) {
                            if (sample > sum) sum = sample.toFloat()
                        }
                        // Compares the peak with 16-bit full scale: a peak of 3277 gives about -20
                        // dB, 32767 gives 0 dB, and a peak of 0 gives negative infinity.
                        val decibel = 20 * log10(sum / 32767.0)
                        callback?.onDecibelUpdated(decibel)
                    }
                }
            }
        }, 0, 100) // 每0.1秒更新一次
    }

    private fun stopVolumeTimer() {
        volumeTimer?.cancel()
        volumeTimer?.purge()
        volumeTimer = null
    }

    @SuppressLint("MissingPermission")
    private fun startAudioRecorder() {
        // If the builder throws SecurityException, the error is printed, audioRecorder stays null
        // and the level timer emits nothing while playback continues.
        try {
            val bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            audioRecorder = AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(44100)
                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                    .build())
                .setBufferSizeInBytes(bufferSize)
                .build()
            audioRecorder?.startRecording()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun releaseAudioRecorder() {
        synchronized(this) {
            // Stop and release run under the same lock as the level task, so a read never runs on
            // a released recorder.
            audioRecorder?.stop()
            audioRecorder?.release()
            audioRecorder = null
        }
    }
}
