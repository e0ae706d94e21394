package m0;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for media3's ExoPlayer implementation (obfuscated name in the code). It decodes and
 * draws nothing: it keeps the player's state as the app sets and reads it and tells its
 * d0.V_2 listeners of each change. Once prepared with a source it is ready at once, and the
 * position runs on the real-time clock at the set speed while playing.
 */
public final class A_2 implements ExoPlayer {
    /** Media time is not known (media3's C.TIME_UNSET). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public final CopyOnWriteArrayList<d0.V_2> listeners = new CopyOnWriteArrayList<>();
    public final Context context;
    public final ExoPlayer.Builder builder;

    public C0.a_2 mediaSource;
    public int playbackState = STATE_IDLE;
    public boolean playWhenReady;
    /** Set while audio focus is lost for a while (applyDucking), so playback holds. */
    public boolean suppressed;
    public boolean released;
    public float volume = 1f;
    public int repeatMode = REPEAT_MODE_OFF;
    public d0.Q_2 parameters = new d0.Q_2(1f, 1f);
    public d0.c_2 audioAttributes;
    /** Where video would be drawn; kept, never drawn to. */
    public android.view.Surface videoSurface;
    public d0.m0_2 tracks = new d0.m0_2(java.util.Collections.emptyList());
    public d0.o0_2 trackSelectionParameters = new d0.o0_2();
    public boolean handleAudioFocus;
    /** Asks for audio focus while playback is wanted, when setAudioAttributes says so. */
    public app.player.AudioFocusManager focusManager;
    public boolean handleAudioBecomingNoisy;
    public int audioSessionId;
    /** Position at positionTime (real-time ms), the base of the running position. */
    public long positionMs;
    public long positionTime;

    /** Current video (O) and audio (P) input format, as the renderers report them; null until then. */
    public androidx.media3.common.Format O;
    public androidx.media3.common.Format P;
    /** The analytics collector the format events go through. */
    public final analytics.SessionState sessionState = new analytics.SessionState();

    /** Ends playback (or repeats) when the running position reaches a known duration. */
    private final Runnable endCheck = this::reachEnd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public A_2(ExoPlayer.Builder builder) {
        this.builder = builder;
        this.context = builder.context;
        sessionState.session = this;
    }

    /** Checks the player is used from one thread; this stand-in has nothing to check. */
    public void B1() {
    }

    /** True once a source is set and the player is not idle. */
    public boolean O() {
        return mediaSource != null && playbackState != STATE_IDLE;
    }

    /** Re-applies the video scaling after a resize-mode change; there is no surface here. */
    public void u1() {
    }

    @Override
    public void addListener(d0.V_2 listener) {
        if (!released) listeners.add(listener);
    }

    @Override
    public void removeListener(d0.V_2 listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaSource(C0.a_2 source) {
        mediaSource = source;
        positionMs = 0;
        positionTime = SystemClock.elapsedRealtime();
        // Timeline reason 0 and item transition reason 3: the playlist changed.
        for (d0.V_2 l : listeners) l.B(source.timeline, 0);
        for (d0.V_2 l : listeners) l.A(3, source.mediaItem);
        if (playbackState != STATE_IDLE) {
            if (source.durationMs == TIME_UNSET) source.durationMs = probeDuration(source.mediaItem);
            if (playbackState == STATE_ENDED) setState(STATE_READY);
            playingChanged(isPlaying());
        }
    }

    /** Plays the item from its uri, as a source of the builder's media source factory would. */
    @Override
    public void setMediaItem(d0.G mediaItem) {
        setMediaSource(new C0.a_2(mediaItem));
    }

    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE) return;
        if (mediaSource != null && mediaSource.durationMs == TIME_UNSET) {
            mediaSource.durationMs = probeDuration(mediaSource.mediaItem);
        }
        setState(mediaSource == null ? STATE_ENDED : STATE_BUFFERING);
        if (mediaSource != null) setState(STATE_READY);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        positionMs = getCurrentPosition();
        playWhenReady = false;
        playbackState = STATE_IDLE;
        released = true;
        handler.removeCallbacks(endCheck);
        if (focusManager != null) {
            focusManager.abandonFocus();
            focusManager.setState(1);
        }
        listeners.clear();
    }

    @Override
    public void setPlayWhenReady(boolean value) {
        if (released || playWhenReady == value) return;
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
        playWhenReady = value;
        if (value && handleAudioFocus && focusManager.state != 2
                && focusManager.audioManager.requestAudioFocus(focusManager.listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusManager.setState(2);
        }
        // Reason 1: the user asked for it.
        for (d0.V_2 l : listeners) l.K(1, value);
        playingChanged(wasPlaying);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady && !suppressed;
    }

    @Override
    public void seekTo(long target) {
        if (released) return;
        d0.W_2 old = positionInfo(getCurrentPosition());
        long duration = getDuration();
        positionMs = Math.max(0, duration == TIME_UNSET ? target : Math.min(target, duration));
        positionTime = SystemClock.elapsedRealtime();
        // Reason 1: a seek.
        for (d0.V_2 l : listeners) l.o(1);
        for (d0.V_2 l : listeners) l.P(1, old, positionInfo(positionMs));
        if (playbackState == STATE_ENDED) setState(STATE_READY);
        playingChanged(isPlaying());
    }

    /** Moves to the next item; with its one item that is the start again when repeating or live. */
    @Override
    public void seekToNext() {
        if (repeatMode != REPEAT_MODE_OFF || isCurrentMediaItemLive()) {
            seekTo(0);
        }
    }

    @Override
    public long getCurrentPosition() {
        long pos = positionMs;
        if (isPlaying()) {
            pos += (long) ((SystemClock.elapsedRealtime() - positionTime) * parameters.a);
        }
        long duration = getDuration();
        return duration == TIME_UNSET ? pos : Math.min(pos, duration);
    }

    @Override
    public long getDuration() {
        return mediaSource == null ? TIME_UNSET : mediaSource.durationMs;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public void setVolume(float value) {
        volume = Math.max(0f, Math.min(1f, value));
        for (d0.V_2 l : listeners) l.N(volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setRepeatMode(int mode) {
        if (repeatMode == mode) return;
        repeatMode = mode;
        for (d0.V_2 l : listeners) l.g(mode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setPlaybackParameters(d0.Q_2 value) {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
        parameters = value;
        for (d0.V_2 l : listeners) l.F(value);
        playingChanged(isPlaying());
    }

    @Override
    public d0.Q_2 getPlaybackParameters() {
        return parameters;
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return !released;
    }

    @Override
    public d0.g0_2 getCurrentTimeline() {
        return mediaSource == null ? new d0.g0_2() : mediaSource.timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return -1;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return -1;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return mediaSource != null && mediaSource.durationMs == TIME_UNSET;
    }

    @Override
    public void setVideoSurface(android.view.Surface surface) {
        videoSurface = surface;
    }

    @Override
    public d0.m0_2 getCurrentTracks() {
        return tracks;
    }

    @Override
    public d0.o0_2 getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    @Override
    public void setTrackSelectionParameters(d0.o0_2 value) {
        trackSelectionParameters = value;
        for (d0.V_2 l : listeners) l.t(value);
    }

    @Override
    public int getAudioSessionId() {
        if (audioSessionId == 0) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioSessionId = am.generateAudioSessionId();
        }
        return audioSessionId;
    }

    @Override
    public void setAudioAttributes(d0.c_2 attributes, boolean handleFocus) {
        audioAttributes = attributes;
        handleAudioFocus = handleFocus;
        if (handleFocus && focusManager == null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            focusManager = new app.player.AudioFocusManager(am, new app.player.PlayerHolder(this));
        }
        if (focusManager != null) focusManager.errorInfo = handleFocus ? attributes : null;
        for (d0.V_2 l : listeners) l.m(attributes);
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean value) {
        handleAudioBecomingNoisy = value;
    }

    /**
     * Applies an audio focus change: command -1 stops wanting to play, 0 holds playback until
     * focus returns, 1 plays on. reason is the play-when-ready change reason; playing is what the
     * caller saw, the player goes by its own state.
     */
    public void applyDucking(int command, int reason, boolean playing) {
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
        suppressed = command == 0;
        if (command == -1 && playWhenReady) {
            playWhenReady = false;
            for (d0.V_2 l : listeners) l.K(reason, false);
        }
        playingChanged(wasPlaying);
    }

    private void setState(int state) {
        if (playbackState == state) return;
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
        playbackState = state;
        for (d0.V_2 l : listeners) l.i(state);
        playingChanged(wasPlaying);
    }

    private void playingChanged(boolean wasPlaying) {
        boolean playing = isPlaying();
        handler.removeCallbacks(endCheck);
        long duration = getDuration();
        if (playing && duration != TIME_UNSET) {
            handler.postDelayed(endCheck, (long) ((duration - getCurrentPosition()) / parameters.a));
        }
        if (playing != wasPlaying) {
            for (d0.V_2 l : listeners) l.Q(playing);
        }
    }

    private void reachEnd() {
        if (!isPlaying() || getCurrentPosition() < getDuration()) {
            playingChanged(isPlaying());
            return;
        }
        if (repeatMode != REPEAT_MODE_OFF) {
            seekTo(0);
        } else {
            setState(STATE_ENDED);
        }
    }

    /**
     * A local item's length, as the platform reads it from the file (0 when it cannot, so such an
     * item ends at once); streams from a server stay unknown and play on.
     */
    private long probeDuration(d0.G item) {
        Uri uri = item.localConfig == null ? null : item.localConfig.uri;
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || !(scheme == null || scheme.equals("file") || scheme.equals("content")
                || scheme.equals("android.resource"))) {
            return TIME_UNSET;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing was opened.
            }
        }
    }

    private d0.W_2 positionInfo(long pos) {
        return new d0.W_2(mediaSource == null ? null : mediaSource.mediaItem, 0, pos);
    }
}
