package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;

/** Stand-in for media3's ExoPlayer: a Player fed by media sources; its Builder makes an m0.A_2. */
public interface ExoPlayer extends Player {

    void setMediaSource(C0.a_2 mediaSource);

    int getAudioSessionId();

    void setAudioAttributes(d0.c_2 audioAttributes, boolean handleAudioFocus);

    void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy);

    /** Stand-in for ExoPlayer.Builder: keeps what it is given and builds the player. */
    final class Builder {
        public final Context context;
        public final playback.RenderFactory renderersFactory;
        public tracks.SubtitleSettings trackSelector;
        public C0.s_2 mediaSourceFactory;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, playback.RenderFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setTrackSelector(tracks.SubtitleSettings trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setMediaSourceFactory(C0.s_2 mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public ExoPlayer build() {
            return new m0.A_2(this);
        }
    }
}
