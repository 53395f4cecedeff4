/*
 * One process-wide player: a lazily created MediaPlayer is reset and reused for each file, started
 * asynchronously once prepared, and paused on request. The completion listener is stored, so it
 * can be reapplied to the player each time a new file starts.
 */
package com.dalreno.tule.recording;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one sound file at a time (the time capsule's background music).
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    private MediaPlayer mMediaPlayer;
    private MediaPlayer.OnCompletionListener mCompletionListener;

    private MediaPlayerManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /**
     * Stops whatever plays and plays this file (path or URL) from its start, once prepared.
     */
    public void playOnOne(String path) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // after an error; reset puts the player back to idle for the next playOnOne.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return true;
                }
            });
        }
        // reset stops any current playback and returns the player to the idle state, the only
        // state in which setDataSource is accepted.
        mMediaPlayer.reset();
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.reset();
        }
    }

    /**
     * Called when a file has played to its end (also for the one playing now).
     */
    public void setCompleteListener(MediaPlayer.OnCompletionListener listener) {
        mCompletionListener = listener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(listener);
        }
    }

    public void pause() {
        // The isPlaying check keeps pause from being called while the player is idle or still
        // preparing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
}
