package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.welmetro.rebuild.activity.MultipleScreenActivity;

import java.net.CookieManager;
import java.util.Locale;

/**
 * Handles an activity result for the multi-screen view. Action 0 passes the chosen stream to
 * startPlayback. 1, 2 and any other value load it into the first, second or third player slot.
 */
public final class PlayerLaunchCallback implements c.b_2 {
    public final int action;
    public final MultipleScreenActivity activity;

    public PlayerLaunchCallback(MultipleScreenActivity multipleScreenActivity, int i) {
        this.action = i;
        this.activity = multipleScreenActivity;
    }

    @Override
    public final void b(Object obj) {
        MultipleScreenActivity msa = this.activity;
        int i = this.action;
        c.a_2 activityResult2 = (c.a_2) obj;
        switch (i) {
            case 0:
                CookieManager cookieManager2 = MultipleScreenActivity.cookieManager;
                msa.getClass();
                // Only result code -1, Activity.RESULT_OK, is acted on; a missing result Intent is
                // ignored.
                if (activityResult2.n == -1) {
                    Intent source = activityResult2.o;
                    if (source == null) {
                        return;
                    }
                    // Action 0 hands the resolved value to startPlayback without a null or empty
                    // check.
                    String url = source.getStringExtra("stream_id");
                    url = msa.resolveStreamUrl(url);
                    msa.startPlayback(url);
                }
                break;
            case 1:
                MultipleScreenActivity msa1 = msa;
                CookieManager cookieManager3 = MultipleScreenActivity.cookieManager;
                msa1.getClass();
                if (activityResult2.n != -1) {
                    return;
                }
                Intent streamIntent = activityResult2.o;
                if (streamIntent == null) {
                    return;
                }
                String url2 = streamIntent.getStringExtra("stream_id");
                url2 = msa1.resolveStreamUrl(url2);
                // A null or empty URL leaves the slot untouched: the placeholder stays visible and
                // any existing player keeps its state.
                if (url2 == null || url2.isEmpty()) {
                    return;
                }
                msa1.placeholderOne.setVisibility(View.GONE);
                ExoPlayer player1 = msa1.playerOne;
                // An existing player in this slot is shut down and the field cleared before a new
                // one is built, so a slot holds at most one player.
                if (player1 != null) {
                    m0.A_2 lp1 = (m0.A_2) player1;
                    lp1.o(false);
                    lp1.stop();
                    lp1.k1();
                    msa1.playerOne = null;
                }
                // Each player gets its own track selector built from the system caption settings.
                // Disabled captions adjust one selector parameter. A caption locale, when present,
                // is passed as its three-letter ISO code from getISO3Language().
                F0.s_2 trackSelector = new F0.s_2(msa1);
                CaptioningManager captioningManager = (CaptioningManager) msa1.getSystemService("captioning");
                if (!captioningManager.isEnabled()) {
                    F0.j_2 params = trackSelector.d();
                    params.w = 1;
                    trackSelector.m(new F0.k_2(params));
                }
                Locale locale = captioningManager.getLocale();
                if (locale != null) {
                    F0.j_2 params2 = trackSelector.d();
                    params2.l(locale.getISO3Language());
                    trackSelector.m(new F0.k_2(params2));
                }
                m0.n_2 playerBuilder = new m0.n_2(msa1, msa1.renderersFactory);
                playerBuilder.c(trackSelector);
                playerBuilder.b(new C0.s_2(msa1, msa1.dataSourceFactory));
                m0.A_2 livePlayer = playerBuilder.a();
                // The new player is stored in the slot field before the view is bound, because
                // setPlayer and every later call read it back from that field.
                msa1.playerOne = livePlayer;
                livePlayer.p1(!msa1.hidden);
                PlayerView playerView = (PlayerView) msa1.findViewById(2131362528);
                playerView.setPlayer(msa1.playerOne);
                playerView.setUseController(true);
                playerView.requestFocus();
                playerView.setResizeMode(0);
                ((m0.A_2) msa1.playerOne).u1();
                m0.A_2 livePlayer1 = (m0.A_2) msa1.playerOne;
                // The listener receives slot number 1, so its events belong to the first player.
                MultiScreenPlayerListener listener2 = new MultiScreenPlayerListener(msa1, 1);
                livePlayer1.getClass();
                livePlayer1.m.a(listener2);
                // Uri.parse does no validation; a malformed URL still reaches buildMediaSource.
                C0.a_2 item = msa1.buildMediaSource(Uri.parse(url2));
                ((m0.A_2) msa1.playerOne).q1(item);
                ((m0.A_2) msa1.playerOne).a();
                ((m0.A_2) msa1.playerOne).o(true);
                ((m0.A_2) msa1.playerOne).A0(0.0f);
                break;
            // Same steps as action 1 for the second slot: placeholderTwo, playerTwo, its own view
            // and listener slot 2.
            case 2:
                MultipleScreenActivity msa2 = msa;
                CookieManager cookieManager4 = MultipleScreenActivity.cookieManager;
                msa2.getClass();
                if (activityResult2.n != -1) {
                    return;
                }
                Intent streamIntent2 = activityResult2.o;
                if (streamIntent2 == null) {
                    return;
                }
                String url3 = streamIntent2.getStringExtra("stream_id");
                url3 = msa2.resolveStreamUrl(url3);
                if (url3 == null || url3.isEmpty()) {
                    return;
                }
                msa2.placeholderTwo.setVisibility(View.GONE);
                ExoPlayer player2 = msa2.playerTwo;
                if (player2 != null) {
                    m0.A_2 lp2 = (m0.A_2) player2;
                    lp2.o(false);
                    lp2.stop();
                    lp2.k1();
                    msa2.playerTwo = null;
                }
                F0.s_2 trackSelector2 = new F0.s_2(msa2);
                CaptioningManager captioningManager2 = (CaptioningManager) msa2.getSystemService("captioning");
                if (!captioningManager2.isEnabled()) {
                    F0.j_2 params = trackSelector2.d();
                    params.w = 1;
                    trackSelector2.m(new F0.k_2(params));
                }
                Locale locale2 = captioningManager2.getLocale();
                if (locale2 != null) {
                    F0.j_2 params2 = trackSelector2.d();
                    params2.l(locale2.getISO3Language());
                    trackSelector2.m(new F0.k_2(params2));
                }
                m0.n_2 playerBuilder2 = new m0.n_2(msa2, msa2.renderersFactory);
                playerBuilder2.c(trackSelector2);
                playerBuilder2.b(new C0.s_2(msa2, msa2.dataSourceFactory));
                m0.A_2 livePlayer2 = playerBuilder2.a();
                msa2.playerTwo = livePlayer2;
                livePlayer2.p1(!msa2.hidden);
                PlayerView playerView2 = (PlayerView) msa2.findViewById(2131362527);
                playerView2.setPlayer(msa2.playerTwo);
                playerView2.setUseController(true);
                playerView2.requestFocus();
                playerView2.setResizeMode(0);
                ((m0.A_2) msa2.playerTwo).u1();
                m0.A_2 livePlayer3 = (m0.A_2) msa2.playerTwo;
                MultiScreenPlayerListener listener3 = new MultiScreenPlayerListener(msa2, 2);
                livePlayer3.getClass();
                livePlayer3.m.a(listener3);
                C0.a_2 item2 = msa2.buildMediaSource(Uri.parse(url3));
                ((m0.A_2) msa2.playerTwo).q1(item2);
                ((m0.A_2) msa2.playerTwo).a();
                ((m0.A_2) msa2.playerTwo).o(true);
                ((m0.A_2) msa2.playerTwo).A0(0.0f);
                break;
            // Same steps again for the third slot: placeholderThree, playerThree and listener slot
            // 3. Any action code above 2 lands here.
            default:
                MultipleScreenActivity msa3 = msa;
                CookieManager cookieManager5 = MultipleScreenActivity.cookieManager;
                msa3.getClass();
                if (activityResult2.n != -1) {
                    return;
                }
                Intent streamIntent3 = activityResult2.o;
                if (streamIntent3 == null) {
                    return;
                }
                String url4 = streamIntent3.getStringExtra("stream_id");
                url4 = msa3.resolveStreamUrl(url4);
                if (url4 == null || url4.isEmpty()) {
                    return;
                }
                msa3.placeholderThree.setVisibility(View.GONE);
                ExoPlayer player3 = msa3.playerThree;
                if (player3 != null) {
                    m0.A_2 lp3 = (m0.A_2) player3;
                    lp3.o(false);
                    lp3.stop();
                    lp3.k1();
                    msa3.playerThree = null;
                }
                F0.s_2 trackSelector3 = new F0.s_2(msa3);
                CaptioningManager captioningManager3 = (CaptioningManager) msa3.getSystemService("captioning");
                if (!captioningManager3.isEnabled()) {
                    F0.j_2 params = trackSelector3.d();
                    params.w = 1;
                    trackSelector3.m(new F0.k_2(params));
                }
                Locale locale3 = captioningManager3.getLocale();
                if (locale3 != null) {
                    F0.j_2 params2 = trackSelector3.d();
                    params2.l(locale3.getISO3Language());
                    trackSelector3.m(new F0.k_2(params2));
                }
                m0.n_2 playerBuilder3 = new m0.n_2(msa3, msa3.renderersFactory);
                playerBuilder3.c(trackSelector3);
                playerBuilder3.b(new C0.s_2(msa3, msa3.dataSourceFactory));
                m0.A_2 livePlayer4 = playerBuilder3.a();
                msa3.playerThree = livePlayer4;
                livePlayer4.p1(!msa3.hidden);
                PlayerView playerView3 = (PlayerView) msa3.findViewById(2131362525);
                playerView3.setPlayer(msa3.playerThree);
                playerView3.setUseController(true);
                playerView3.requestFocus();
                playerView3.setResizeMode(0);
                ((m0.A_2) msa3.playerThree).u1();
                m0.A_2 livePlayer5 = (m0.A_2) msa3.playerThree;
                MultiScreenPlayerListener listener4 = new MultiScreenPlayerListener(msa3, 3);
                livePlayer5.getClass();
                livePlayer5.m.a(listener4);
                C0.a_2 item3 = msa3.buildMediaSource(Uri.parse(url4));
                ((m0.A_2) msa3.playerThree).q1(item3);
                ((m0.A_2) msa3.playerThree).a();
                ((m0.A_2) msa3.playerThree).o(true);
                ((m0.A_2) msa3.playerThree).A0(0.0f);
                break;
        }
    }
}
