/*
 * Plays an internet radio stream from a service that runs in the foreground and is driven by play
 * and stop intents. onStartCommand reads the stream and checks the network, then either resumes
 * the same URL or resets the lazily created MediaPlayer and prepares it asynchronously, with
 * playback starting in onPrepared. Every play or pause sets the companion's isRadioPlaying flag
 * and posts a RadioServiceMessageEventBus, and startOrStopRadioService reads that flag to toggle.
 * An ongoing notification with a stop button keeps the service in the foreground while it plays.
 */
package de.zenvevan.utils.mediaServices

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import de.zenvevan.R
import de.zenvevan.data.RadioStream
import de.zenvevan.extensions.startForegroundServiceOnNewerDevices
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class RadioStreamService : Service(), OnPreparedListener, OnCompletionListener, OnErrorListener {

    /**
     * Created on first access, with its prepared, completion and error callbacks all pointing back
     * at this service.
     */
    private val mMediaPlayer: MediaPlayer by lazy { initMediaPlayer() }

    private fun initMediaPlayer(): MediaPlayer {
        Timber.e("MediaPlayer initMediaPlayer")
        val mediaPlayer = MediaPlayer()

        // A partial wake lock keeps the CPU running during playback while the screen is off.
        mediaPlayer.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)

        // On API 21 and newer the player gets audio attributes; older devices get the music stream
        // type. Both describe media music playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }

        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)

        return mediaPlayer
    }

    /**
     * The stream most recently accepted by a play intent, compared against the next URL, retried
     * after an IO error and used for the notification text.
     */
    private var radioStreamCurrent: RadioStream? = null

    /**
     * True from prepareAsync until onPrepared or onError, so a repeated play of the same URL does
     * not call start on a player that is still preparing.
     */
    private var isPreparing = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A missing extra, or one that is not a RadioStream, gives null, and the service still
            // enters the foreground for a play intent.
            val radioStream = intent.extras?.getSerializable(EXTRA_RADIO_STREAM) as? RadioStream
            if (intent.action == ACTION_PLAY) {
                // Enter the foreground promptly, before the stream has been prepared.
                setUpAsForeground(radioStream?.title, radioStream?.subtitle)
            }
            // The network is checked only for a play intent that carries a stream. When the check
            // fails, the last branch removes the foreground notification.
            if (intent.action == ACTION_PLAY && radioStream != null && validateNetworkConnectionAndShowDefaultError()) {
                validateRadioUrlBeforeStart(radioStream, radioStreamCurrent)
                // Updated after validation, because validation compares the new URL with the
                // previous one.
                radioStreamCurrent = radioStream
            } else if (intent.action == ACTION_STOP) {
                pauseRadioPlayer()
            } else if (intent.action == ACTION_PLAY) {
                stopForeground(true)
            }
            // START_STICKY lets the system recreate the service after it is killed; that restart
            // delivers a null intent, which takes the superclass return.
            return START_STICKY
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onPrepared(player: MediaPlayer) {
        Timber.e("MediaPlayer onPrepared")
        isPreparing = false
        startRadioPlayer()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Timber.e("MediaPlayer onError: type=" + Utils.getMediaPlayerErrorMessage(what) + "\n errorCode=" + Utils.getMediaPlayerErrorMessage(extra))
        isPreparing = false
        // For MEDIA_ERROR_IO the current stream is prepared again and true is returned. Any other
        // error shows a toast and returns false, so MediaPlayer then calls onCompletion, which
        // releases the player and stops the service.
        return when (extra) {
            MediaPlayer.MEDIA_ERROR_IO -> couldRestartRadioPlayer(radioStreamCurrent)
            else -> {
                Toast.makeText(applicationContext, String.format(getString(R.string.no_reachable), getString(R.string.radio)), Toast.LENGTH_SHORT).show()
                false
            }
        }
    }

    /**
     * Reached at the end of a stream or after an error that onError did not handle.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        Timber.e("MediaPlayer onCompletion")
        stopAndReleaseMediaPlayer()
        updateAndNotifyRadioMediaPlayerState(false)
        stopSelf()
    }

    private fun setUpAsForeground(title: String?, subtitle: String?) {
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, Utils.createIntentForMainActivity(), PendingIntent.FLAG_UPDATE_CURRENT)

        // Remote Views
        val remoteViews = RemoteViews(packageName, R.layout.notification_radio_player)
        // The stop button sends the stop intent to this service, which pauses playback and leaves
        // the foreground.
        remoteViews.setOnClickPendingIntent(R.id.stopButton, PendingIntent.getService(this, 0, newStopIntent(this), 0))
        remoteViews.setTextViewText(R.id.titleTextView, title)
        remoteViews.setTextViewText(R.id.subtitleTextView, subtitle)

        // Create builder
        val notification = NotificationCompat.Builder(applicationContext, "default")
                .setSmallIcon(R.drawable.app_icon_notification)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(subtitle)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setCustomBigContentView(remoteViews)
                .setCustomContentView(remoteViews)
                .build()

        // Every call uses the same id, so the call made from startRadioPlayer replaces the
        // notification shown before preparation rather than adding a second one.
        startForeground(NotificationUniqueId, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun validateRadioUrlBeforeStart(newRadioStream: RadioStream, currentRadioStream: RadioStream?) {
        // Missing URLs become empty strings, so two streams that both lack a URL count as the same
        // stream.
        val newRadioStreamUrl = newRadioStream.url ?: ""
        val currentRadioStreamUrl = currentRadioStream?.url ?: ""
        Timber.e("MediaPlayer url-> $newRadioStreamUrl")
        // The same URL resumes the existing player without preparing again, or leaves a pending
        // preparation to start it. A new URL resets the player, and playback starts in onPrepared.
        if (newRadioStreamUrl contentEquals currentRadioStreamUrl) {
            if (!isPreparing) {
                startRadioPlayer()
            }
        } else {
            couldRestartRadioPlayer(newRadioStream)
        }
    }

    /**
     * With a null URL the player is left untouched and false is returned. Otherwise reset returns
     * the player to the idle state that setDataSource requires, and true is returned. onError
     * passes this value back to MediaPlayer.
     */
    private fun couldRestartRadioPlayer(radioStream: RadioStream?): Boolean {
        val streamUrl = radioStream?.url
        if (streamUrl != null) {
            mMediaPlayer.reset()
            mMediaPlayer.setDataSource(streamUrl)
            isPreparing = true
            mMediaPlayer.prepareAsync()
            return true
        }
        return false
    }

    private fun startRadioPlayer() {
        mMediaPlayer.start()
        updateAndNotifyRadioMediaPlayerState(true)
        // Shows the notification again with the titles of the stream that is actually playing.
        setUpAsForeground(radioStreamCurrent?.title, radioStreamCurrent?.subtitle)
    }

    private fun pauseRadioPlayer() {
        // Pausing keeps the prepared source, so a later play of the same URL resumes through
        // startRadioPlayer without preparing again.
        mMediaPlayer.pause()
        updateAndNotifyRadioMediaPlayerState(false)
        stopForeground(true)
    }

    private fun stopAndReleaseMediaPlayer() {
        mMediaPlayer.stop()
        mMediaPlayer.release()
    }

    private fun updateAndNotifyRadioMediaPlayerState(isPlaying: Boolean) {
        // The flag lives in the companion object and is shared with startOrStopRadioService, so
        // this instance and the toggle see the same state.
        isRadioPlaying = isPlaying
        EventBus.getDefault().post(RadioServiceMessageEventBus())
    }

    private fun showDefaultErrorMessage() {
        Toast.makeText(applicationContext, String.format(getString(R.string.no_reachable), getString(R.string.radio)), Toast.LENGTH_SHORT).show()
    }

    private fun validateNetworkConnectionAndShowDefaultError(): Boolean =
            when (Utils.isNetworkConnected()) {
                true -> true
                else -> {
                    showDefaultErrorMessage()
                    // Reports "not playing" so listeners leave any playing state when a play
                    // request fails.
                    updateAndNotifyRadioMediaPlayerState(false)
                    false
                }
            }

    companion object {
        /**
         * The package and the class name are joined here, and the actions append "PLAY" and "STOP"
         * to the result with no separator.
         */
        private val CUSTOM_TAG = ApplicationProvider.appPackage() + "." + RadioStreamService::class.java.name
        val ACTION_PLAY = CUSTOM_TAG + "PLAY"
        val ACTION_STOP = CUSTOM_TAG + "STOP"
        const val NotificationUniqueId = 123456
        /**
         * The key is named "url" but carries the whole serialized RadioStream.
         */
        const val EXTRA_RADIO_STREAM = "url"
        var isRadioPlaying = false

        private fun newPlayIntent(context: Context, radioStream: RadioStream?): Intent = Intent(context, RadioStreamService::class.java).also {
            it.putExtra(EXTRA_RADIO_STREAM, radioStream)
            it.action = ACTION_PLAY
        }

        fun newStopIntent(context: Context): Intent = Intent(context, RadioStreamService::class.java).also {
            it.action = ACTION_STOP
        }

        /**
         * Toggles on isRadioPlaying. A stop goes through plain startService. A play goes through
         * startForegroundServiceOnNewerDevices, which pairs with the startForeground call that
         * onStartCommand makes before the stream is prepared.
         */
        fun startOrStopRadioService(activity: Activity, radioStream: RadioStream) {
            if (isRadioPlaying) {
                activity.startService(newStopIntent(activity))
            } else {
                activity.startForegroundServiceOnNewerDevices(newPlayIntent(activity, radioStream))
            }
        }
    }
}
