/*
 * Handles the result of a stream picker for the multi-screen player, where the action code fixed
 * at construction names the screen slot. Each branch reads "stream_id" from a successful result
 * and passes it through resolveStreamUrl. Code 0 hands the resolved URL to startPlayback, while
 * codes 1, 2 and above each build a new ExoPlayer for their own slot field. A slot's old player is
 * released before its replacement is stored in the same field, so each slot holds at most one
 * player, and each new slot player ends up muted with its own MultiScreenPlayerListener.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.MultipleScreenActivity;

import java.net.CookieManager;
import java.util.Locale;

public final class PlayerLaunchCallback implements ActivityResultCallback {
    public final int action;
    public final MultipleScreenActivity activity;

    /**
     * Code 0 plays through startPlayback, code 1 fills player2, code 2 fills player3, and every
     * other code fills player4.
     */
    public PlayerLaunchCallback(MultipleScreenActivity multipleScreenActivity, int i) {
        this.action = i;
        this.activity = multipleScreenActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MultipleScreenActivity msa = this.activity;
        int i = this.action;
        ActivityResult activityResult2 = (ActivityResult) obj;
        switch (i) {
            case 0:
                CookieManager cookieManager2 = MultipleScreenActivity.cookieManager;
                msa.getClass();
                // -1 is Activity.RESULT_OK. A cancelled pick, or a result with no data intent,
                // does nothing.
                if (activityResult2.getResultCode() == -1) {
                    Intent source = activityResult2.getData();
                    if (source == null) {
                        return;
                    }
                    String url = source.getStringExtra("stream_id");
                    // Code 0 leaves all player setup to startPlayback and changes no slot field or
                    // placeholder itself.
                    url = msa.resolveStreamUrl(url);
                    msa.startPlayback(url);
                }
                break;
            case 1:
                MultipleScreenActivity msa1 = msa;
                CookieManager cookieManager3 = MultipleScreenActivity.cookieManager;
                msa1.getClass();
                // -1 is Activity.RESULT_OK. The result code, the data intent and the resolved URL
                // are all checked before anything on screen changes.
                if (activityResult2.getResultCode() != -1) {
                    return;
                }
                Intent streamIntent = activityResult2.getData();
                if (streamIntent == null) {
                    return;
                }
                String url2 = streamIntent.getStringExtra("stream_id");
                url2 = msa1.resolveStreamUrl(url2);
                // A null or empty resolved URL stops here, before the placeholder is hidden or the
                // old player released, so a pick that resolves to nothing leaves the slot as it
                // was.
                if (url2 == null || url2.isEmpty()) {
                    return;
                }
                msa1.placeholderOne.setVisibility(View.GONE);
                ExoPlayer player1 = msa1.player2;
                // The previous player is paused, stopped and released, and the field set to null,
                // before the new one is built. Its resources are freed first, and the slot never
                // refers to two players at once.
                if (player1 != null) {
                    m0.A_2 lp1 = (m0.A_2) player1;
                    lp1.setPlayWhenReady(false);
                    lp1.stop();
                    lp1.release();
                    msa1.player2 = null;
                }
                // Each new player gets its own tracks.SubtitleSettings instance, so the caption
                // parameters set below apply to this slot's player only.
                tracks.SubtitleSettings trackSelector = new tracks.SubtitleSettings(msa1);
                CaptioningManager captioningManager = (CaptioningManager) msa1.getSystemService("captioning");
                // Each change follows the same round trip: editParameters, change the builder,
                // then applyParameters. With system captions off, captionMode becomes 1.
                // Separately, a caption locale reported by the system has its three-letter ISO 639
                // code set as the preferred language. Both edits can apply one after the other.
                if (!captioningManager.isEnabled()) {
                    tracks.CaptionBuilder params = trackSelector.editParameters();
                    params.captionMode = 1;
                    trackSelector.applyParameters(new tracks.ClickCallback(params));
                }
                Locale locale = captioningManager.getLocale();
                if (locale != null) {
                    tracks.CaptionBuilder params2 = trackSelector.editParameters();
                    params2.setPreferredLanguage(locale.getISO3Language());
                    trackSelector.applyParameters(new tracks.ClickCallback(params2));
                }
                // The builder takes the activity's renderersFactory and a media source factory
                // over its dataSourceFactory. All slots share these factories but each gets its
                // own player.
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(msa1, msa1.renderersFactory);
                playerBuilder.setTrackSelector(trackSelector);
                playerBuilder.setMediaSourceFactory(new C0.s_2(msa1, msa1.dataSourceFactory));
                m0.A_2 livePlayer = (m0.A_2) playerBuilder.build();
                msa1.player2 = livePlayer;
                // Play-when-ready first follows the activity's hidden flag, but the
                // setPlayWhenReady(true) after prepare replaces that value, so it ends true
                // whatever hidden was.
                livePlayer.setPlayWhenReady(!msa1.hidden);
                PlayerView playerView = (PlayerView) msa1.findViewById(R.id.player_view_screen2);
                playerView.setPlayer(msa1.player2);
                playerView.setUseController(true);
                playerView.requestFocus();
                // The view is attached to the new player, keeps its controller and takes focus.
                // Resize mode 0 is AspectRatioFrameLayout.RESIZE_MODE_FIT, which scales the video
                // to fit inside the view and keeps its aspect ratio.
                playerView.setResizeMode(0);
                ((m0.A_2) msa1.player2).u1();
                m0.A_2 livePlayer1 = (m0.A_2) msa1.player2;
                // The listener gets slot number 1, the same as this action code. It is added
                // before the media source is set and prepare runs, so it is in place for the
                // events of this preparation.
                MultiScreenPlayerListener listener2 = new MultiScreenPlayerListener(msa1, 1);
                livePlayer1.getClass();
                livePlayer1.addListener(listener2);
                // The order after this is fixed: set the source, prepare, enable playback, then
                // set volume to 0, so the new slot plays muted. Other slots do not have their
                // volume changed here.
                C0.a_2 item = msa1.buildMediaSource(Uri.parse(url2));
                ((m0.A_2) msa1.player2).setMediaSource(item);
                ((m0.A_2) msa1.player2).prepare();
                ((m0.A_2) msa1.player2).setPlayWhenReady(true);
                ((m0.A_2) msa1.player2).setVolume(0.0f);
                break;
            // Same steps as action 1 for the second slot: placeholderTwo, player3, its own view
            // and listener slot 2.
            case 2:
                MultipleScreenActivity msa2 = msa;
                CookieManager cookieManager4 = MultipleScreenActivity.cookieManager;
                msa2.getClass();
                if (activityResult2.getResultCode() != -1) {
                    return;
                }
                Intent streamIntent2 = activityResult2.getData();
                if (streamIntent2 == null) {
                    return;
                }
                String url3 = streamIntent2.getStringExtra("stream_id");
                url3 = msa2.resolveStreamUrl(url3);
                if (url3 == null || url3.isEmpty()) {
                    return;
                }
                msa2.placeholderTwo.setVisibility(View.GONE);
                ExoPlayer player2 = msa2.player3;
                if (player2 != null) {
                    m0.A_2 lp2 = (m0.A_2) player2;
                    lp2.setPlayWhenReady(false);
                    lp2.stop();
                    lp2.release();
                    msa2.player3 = null;
                }
                tracks.SubtitleSettings trackSelector2 = new tracks.SubtitleSettings(msa2);
                CaptioningManager captioningManager2 = (CaptioningManager) msa2.getSystemService("captioning");
                if (!captioningManager2.isEnabled()) {
                    tracks.CaptionBuilder params = trackSelector2.editParameters();
                    params.captionMode = 1;
                    trackSelector2.applyParameters(new tracks.ClickCallback(params));
                }
                Locale locale2 = captioningManager2.getLocale();
                if (locale2 != null) {
                    tracks.CaptionBuilder params2 = trackSelector2.editParameters();
                    params2.setPreferredLanguage(locale2.getISO3Language());
                    trackSelector2.applyParameters(new tracks.ClickCallback(params2));
                }
                ExoPlayer.Builder playerBuilder2 = new ExoPlayer.Builder(msa2, msa2.renderersFactory);
                playerBuilder2.setTrackSelector(trackSelector2);
                playerBuilder2.setMediaSourceFactory(new C0.s_2(msa2, msa2.dataSourceFactory));
                m0.A_2 livePlayer2 = (m0.A_2) playerBuilder2.build();
                msa2.player3 = livePlayer2;
                livePlayer2.setPlayWhenReady(!msa2.hidden);
                PlayerView playerView2 = (PlayerView) msa2.findViewById(R.id.player_view_screen3);
                playerView2.setPlayer(msa2.player3);
                playerView2.setUseController(true);
                playerView2.requestFocus();
                playerView2.setResizeMode(0);
                ((m0.A_2) msa2.player3).u1();
                m0.A_2 livePlayer3 = (m0.A_2) msa2.player3;
                MultiScreenPlayerListener listener3 = new MultiScreenPlayerListener(msa2, 2);
                livePlayer3.getClass();
                livePlayer3.addListener(listener3);
                C0.a_2 item2 = msa2.buildMediaSource(Uri.parse(url3));
                ((m0.A_2) msa2.player3).setMediaSource(item2);
                ((m0.A_2) msa2.player3).prepare();
                ((m0.A_2) msa2.player3).setPlayWhenReady(true);
                ((m0.A_2) msa2.player3).setVolume(0.0f);
                break;
            // Same steps again for the third slot: placeholderThree, player4 and listener slot
            // 3. Any action code above 2 lands here.
            default:
                MultipleScreenActivity msa3 = msa;
                CookieManager cookieManager5 = MultipleScreenActivity.cookieManager;
                msa3.getClass();
                if (activityResult2.getResultCode() != -1) {
                    return;
                }
                Intent streamIntent3 = activityResult2.getData();
                if (streamIntent3 == null) {
                    return;
                }
                String url4 = streamIntent3.getStringExtra("stream_id");
                url4 = msa3.resolveStreamUrl(url4);
                if (url4 == null || url4.isEmpty()) {
                    return;
                }
                msa3.placeholderThree.setVisibility(View.GONE);
                ExoPlayer player3 = msa3.player4;
                if (player3 != null) {
                    m0.A_2 lp3 = (m0.A_2) player3;
                    lp3.setPlayWhenReady(false);
                    lp3.stop();
                    lp3.release();
                    msa3.player4 = null;
                }
                tracks.SubtitleSettings trackSelector3 = new tracks.SubtitleSettings(msa3);
                CaptioningManager captioningManager3 = (CaptioningManager) msa3.getSystemService("captioning");
                if (!captioningManager3.isEnabled()) {
                    tracks.CaptionBuilder params = trackSelector3.editParameters();
                    params.captionMode = 1;
                    trackSelector3.applyParameters(new tracks.ClickCallback(params));
                }
                Locale locale3 = captioningManager3.getLocale();
                if (locale3 != null) {
                    tracks.CaptionBuilder params2 = trackSelector3.editParameters();
                    params2.setPreferredLanguage(locale3.getISO3Language());
                    trackSelector3.applyParameters(new tracks.ClickCallback(params2));
                }
                ExoPlayer.Builder playerBuilder3 = new ExoPlayer.Builder(msa3, msa3.renderersFactory);
                playerBuilder3.setTrackSelector(trackSelector3);
                playerBuilder3.setMediaSourceFactory(new C0.s_2(msa3, msa3.dataSourceFactory));
                m0.A_2 livePlayer4 = (m0.A_2) playerBuilder3.build();
                msa3.player4 = livePlayer4;
                livePlayer4.setPlayWhenReady(!msa3.hidden);
                PlayerView playerView3 = (PlayerView) msa3.findViewById(R.id.player_view_screen4);
                playerView3.setPlayer(msa3.player4);
                playerView3.setUseController(true);
                playerView3.requestFocus();
                playerView3.setResizeMode(0);
                ((m0.A_2) msa3.player4).u1();
                m0.A_2 livePlayer5 = (m0.A_2) msa3.player4;
                MultiScreenPlayerListener listener4 = new MultiScreenPlayerListener(msa3, 3);
                livePlayer5.getClass();
                livePlayer5.addListener(listener4);
                C0.a_2 item3 = msa3.buildMediaSource(Uri.parse(url4));
                ((m0.A_2) msa3.player4).setMediaSource(item3);
                ((m0.A_2) msa3.player4).prepare();
                ((m0.A_2) msa3.player4).setPlayWhenReady(true);
                ((m0.A_2) msa3.player4).setVolume(0.0f);
                break;
        }
    }
}
