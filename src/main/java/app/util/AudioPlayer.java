/*
 * Plays raw audio resources through one reused MediaPlayer and tracks the resource id it was last
 * asked to play. play() resets the player, loads the resource's file descriptor, prepares
 * synchronously and starts, unless audio is already playing. playingResId and playingTag are the
 * shared state. The constructor's listeners and stop() reset them to -1 and an empty string, while
 * play() and prepareResId() set the id.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private int playingResId;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private PlaybackListener listener;
    private String playingTag;

    public AudioPlayer() {
        // Resets state when playback ends. play() installs the caller's listeners in place of
        // these, so they apply only until the first play.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playingResId = -1;
                playingTag = "";
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playingResId = -1;
                playingTag = "";
                // Returning false tells MediaPlayer the error was not handled, so it goes on to
                // call the completion listener.
                return false;
            }
        });

        // Internal callback that only stop() runs, so a stop clears the state the same way a
        // natural completion does.
        listener = new PlaybackListener() {
            @Override
            public void onPlaybackFinished() {
                playingTag = "";
                playingResId = -1;
            }
        };
    }

    public int getPlayingResId() {
        return playingResId;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }

        return mediaPlayer.isPlaying();
    }

    public void play(Context context, int resId,
                     MediaPlayer.OnCompletionListener completeLister,
                     MediaPlayer.OnErrorListener errorLister) {

        // Set before the busy check, so a call during playback records resId even though the
        // earlier sound keeps playing.
        playingResId = resId;

        // try-with-resources closes the descriptor once setDataSource has returned, which
        // MediaPlayer permits.
        try (AssetFileDescriptor afd = context.getResources()
                .openRawResourceFd(resId)) {

            if (mediaPlayer.isPlaying()) {
                return;
            }

            // reset() returns the player to idle, so setDataSource is legal even after an earlier
            // completion or error.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(completeLister);
            mediaPlayer.setOnErrorListener(errorLister);
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | Resources.NotFoundException e) {
            AppLog2.error("play audio error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void prepareResId(int resId) {
        playingResId = resId;
    }

    public boolean stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            if (listener != null) {
                listener.onPlaybackFinished();
            }
        }

        return true;
    }

    public interface PlaybackListener {
        void onPlaybackFinished();
    }
}
