package com.selvilia.kaifabu.cjzs.app.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.selvilia.kaifabu.cjzs.R

/**
 * 循环播放无声音频，保持进程存活以便轨迹采集
 */
class PlayerMusicService : Service() {

    private var mMediaPlayer: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // create() returns null when the sound cannot be prepared
        mMediaPlayer = MediaPlayer.create(this, R.raw.silent)?.apply { isLooping = true }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mMediaPlayer?.start()
        return START_STICKY
    }

    override fun onDestroy() {
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }
}
