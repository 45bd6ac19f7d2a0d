/*
 * Wraps one MediaPlayer and one TextureView at a time. bindSource tears down any previous
 * playback, then creates a new status LiveData and a new player and connects the player's
 * callbacks to report. The prepared flag stops the lifecycle observer from pausing or resuming a
 * player that has not finished preparing. stopPlayback releases the player, clears prepared and
 * detaches the view, and every state change goes through report into the current status LiveData.
 */
package com.mc.cpyr.module_player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.modules.player.PlayState;
import com.app.modules.player.PlayStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's video player, over Android's MediaPlayer: plays one source at a time, looping, in a
 * TextureView put into the container it is given, and reports its states through the LiveData it
 * hands to bindSource's callback. It pauses and resumes with its owner and is released when the
 * owner is destroyed.
 */
public class AmazingVideoPlayer {

    private final Context context;

    /**
     * Null when nothing is bound or after stopPlayback; the surface listener compares against it
     * to tell whether its player is still current.
     */
    private MediaPlayer player;

    private TextureView textureView;

    /**
     * Replaced on each bindSource; after the IDLE sent during teardown, the old LiveData gets no
     * further states.
     */
    private MutableLiveData<PlayStatus> status;

    private String source;

    /**
     * True only from the prepared callback until the next stopPlayback, because MediaPlayer's
     * start and pause are valid only after preparation.
     */
    private boolean prepared;

    public AmazingVideoPlayer(Context context, LifecycleOwner owner) {
        this.context = context;
        // Registered once in the constructor, so this owner's lifecycle drives every playback this
        // player binds.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (o, event) -> {
            // The isPlaying checks keep PAUSED and PLAYING from being reported twice in a row.
            if (event == Lifecycle.Event.ON_PAUSE && player != null && prepared && player.isPlaying()) {
                player.pause();
                report(PlayState.PAUSED);
            } else if (event == Lifecycle.Event.ON_RESUME && player != null && prepared && !player.isPlaying()) {
                player.start();
                report(PlayState.PLAYING);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Releases the MediaPlayer and removes the view, so neither outlives the owner.
                stopPlayback();
            }
        });
    }

    /** Plays source in container; onStatus gets the LiveData of this playback's states. */
    public void bindSource(FrameLayout container, String source, Function1<? super LiveData<PlayStatus>, Unit> onStatus) {
        // Runs before source and status are replaced, so the old LiveData gets IDLE tagged with
        // the old source. For example, binding a.mp4 and then b.mp4 leaves the first LiveData at
        // IDLE a.mp4 and starts the second at PREPARING b.mp4.
        stopPlayback();
        this.source = source;
        status = new MutableLiveData<>(new PlayStatus(PlayState.PREPARING, source));
        // The caller gets the LiveData before any player exists, and it already holds PREPARING.
        onStatus.invoke(status);

        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A surface can become available after a newer bindSource or a stopPlayback has
                // replaced this player; only the current player is given the surface.
                if (player == mediaPlayer) {
                    mediaPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Index 0 puts the video underneath the container's existing children, which stay drawn on
        // top.
        container.addView(textureView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Looping is set before preparation, so the video repeats without any action from the
        // caller.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(mp -> {
            // prepared is set before start, so a pause that arrives right after this sees a
            // prepared player.
            prepared = true;
            report(PlayState.READY);
            mp.start();
            report(PlayState.PLAYING);
        });
        // Buffering start maps to BUFFERING and buffering end back to PLAYING; returning false
        // leaves other info codes unhandled.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                report(PlayState.BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                report(PlayState.PLAYING);
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> report(PlayState.COMPLETE));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            report(PlayState.ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(source);
            // Preparation is asynchronous and its results arrive through the listeners above,
            // which is why they are set before this call.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be set fails here at once and is reported the same way as a
            // playback error.
            report(PlayState.ERROR);
        }
    }

    /** Stops and releases the current playback, if any, and takes its view away. */
    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
            // IDLE is reported only when a player existed, so a stop with nothing bound reports
            // nothing.
            report(PlayState.IDLE);
        }
        prepared = false;
        // Runs even when no player existed; the parent check skips a view that was never attached
        // or has already been removed.
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
    }

    private void report(PlayState state) {
        if (status != null) {
            // Uses setValue, so every state, including those from MediaPlayer's callbacks, must be
            // reported on the main thread; each state carries the current source.
            status.setValue(new PlayStatus(state, source));
        }
    }
}
