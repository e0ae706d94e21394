/*
 * A multi-role helper: the kind set by each constructor decides how the untyped fields value
 * through target are read. Kind 0 is the login callback for GetActivity. onStart clears the cache
 * and stored data. onLoginResult records a user row, the login details, the live format and the
 * login flags, then opens the main screen. Kind 1 holds groups of drawable ids that
 * resolveColorStateList checks. Kind 4 describes an HTTP request, which createRequest and toString
 * read. Kind 2 keeps a list and a map that updateSelection rebuilds. Kind 3 only stores its
 * arguments. The static methods build tint lists, a layered progress drawable and tinted
 * drawables, and they pick the entry that matches a player's position.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import androidx.nemosofts.material.Toasty;

import headers.HeadersBuilder;
import httpclient.RequestUrl;

import app.callbacks.LoadCallback;
import app.common.LoadResult;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.media.PrefsHelper;
import app.player2.AppUtils;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.GetActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ThemeRequestHelper implements LoadCallback {

    // Selects which role this instance plays; each constructor sets its own value
    public final int kind;

    /**
     * This is the url string for kind 0, the first id array for kind 1, the holder for kind 2, the
     * first constructor argument for kind 3 and the HTTP method for kind 4.
     */
    public final Object value;
    /**
     * These fields change type with kind. For example, second is the password for kind 0, the map
     * that updateSelection replaces for kind 2 and the headers for kind 4.
     */
    public Object second;
    public Object first;
    public Object third;
    public Object fourth;
    public Object target;
    /** Kind 4: the request's url (also in first). */
    public Object url;

    /* ---------------- Drawable id groups for tint lookup ---------------- */
    public ThemeRequestHelper() {
        // resolveColorStateList scans the first, fourth and target arrays with containsId.
        kind = 1;
        value = new int[]{R.drawable.tint_value_1, R.drawable.tint_value_2, R.drawable.tint_value_3};

        first = new int[]{
                R.drawable.tint_first_1,
                R.drawable.tint_first_2,
                R.drawable.tint_first_3,
                R.drawable.tint_first_4,
                R.drawable.tint_first_5,
                R.drawable.tint_first_6,
                R.drawable.tint_first_7
        };

        second = new int[]{
                R.drawable.tint_second_1,
                R.drawable.tint_second_2,
                R.drawable.tint_second_3,
                R.drawable.tint_second_4,
                R.drawable.tint_second_5,
                R.drawable.tint_second_6,
                R.drawable.tint_second_7
        };

        third = new int[]{R.drawable.tint_third_1, R.drawable.tint_third_2, R.drawable.tint_third_3};

        fourth = new int[]{
                R.drawable.tint_fourth_1,
                R.drawable.tint_fourth_2
        };

        target = new int[]{R.drawable.tint_target_1, R.drawable.tint_target_2, R.drawable.tint_target_3, R.drawable.tint_target_4};
    }

    /* ---------------- Login callback ---------------- */
    public ThemeRequestHelper(GetActivity t, String url, String user, String pass,
                              String adUrl, String extra) {
        // Arguments are not stored in parameter order: url goes to value, user to first, pass to
        // second, adUrl to third and extra to fourth. onLoginResult passes first through fourth to
        // LoginRequest in that order.
        this.kind = 0;
        this.target = t;
        this.value = url;
        this.first = user;
        this.second = pass;
        this.third = adUrl;
        this.fourth = extra;
    }

    @Override
    public void onStart() {
        // This runs before the result arrives, so the cache clear and the data reset come ahead of
        // every save made in onLoginResult.
        GetActivity t = (GetActivity) target;
        t.progressDialog.show();
        t.cacheHelper.clearCache();
        t.sharedPref.resetData();
    }

    @Override
    public void onLoginResult(String status, UserInfo userInfo,
                          ServerInfo serverInfo, String rawBody) {
        GetActivity t = (GetActivity) target;
        // A finishing activity gets no dismiss, toast or saved data.
        if (t.isFinishing()) return;

        t.progressDialog.dismiss();
        // Only "1" counts as success. Any other status shows the login error and saves nothing.
        if (!status.equals("1")) {
            Toasty.makeText(t, true, t.getString(R.string.error_logged_id), Toast.LENGTH_SHORT);
            return;
        }

        String loginType;
        // The stored login type and the type recorded with the user differ. When
        // PrefsHelper.isLoginType matches value against "xtream", "one_ui" is stored and "xui" is
        // recorded. Any other url uses "stream" for both.
        if (PrefsHelper.isLoginType((String) value, "xtream", true)) {
            t.sharedPref.setLoginType("one_ui");
            loginType = "xui";
        } else {
            t.sharedPref.setLoginType("stream");
            loginType = "stream";
        }

        // The id that addUser returns is saved under user_id right after the row is added.
        String loginId = t.dbHelper.addUser(new app.models.LoginRequest(
                "",
                (String) first,
                (String) second,
                (String) third,
                (String) fourth,
                loginType
        ));
        SharedPreferences.Editor userEditor = t.sharedPref.editor;
        userEditor.putString("user_id", loginId);
        userEditor.apply();
        t.sharedPref.saveLoginDetails(userInfo, serverInfo);
        // The live format comes from the raw body: 2 when it contains "m3u8", 1 for any other
        // non-empty body and 0 for an empty body. A null body throws NullPointerException here.
        if (!rawBody.isEmpty()) {
            if (rawBody.contains("m3u8")) {
                t.sharedPref.setLiveFormat(2);
            } else {
                t.sharedPref.setLiveFormat(1);
            }
        } else {
            t.sharedPref.setLiveFormat(0);
        }
        t.sharedPref.saveAnyName((String) first);
        // Each flag is written and applied separately through the shared editor. first_open
        // becomes false, and islogged and autologin become true, all before the main screen opens.
        SharedPreferences.Editor firstOpenEditor = t.sharedPref.editor;
        firstOpenEditor.putBoolean("first_open", false);
        firstOpenEditor.apply();
        SharedPreferences.Editor loggedEditor = t.sharedPref.editor;
        loggedEditor.putBoolean("islogged", true);
        loggedEditor.apply();
        SharedPreferences.Editor autoLoginEditor = t.sharedPref.editor;
        autoLoginEditor.putBoolean("autologin", true);
        autoLoginEditor.apply();
        Toast.makeText(t, t.getString(R.string.logged_in_successfully), Toast.LENGTH_SHORT).show();
        AppUtils.openMain(t);
    }

    /* ---------------- ColorStateList resolution ---------------- */
    // Returns the tint list for a known drawable id, or null for any other id
    public ColorStateList resolveColorStateList(Context ctx, int id) {
        if (id == R.drawable.tint_switch_item) return ContextCompat.getColorStateList(ctx, R.color.tint_switch_track);
        if (id == R.drawable.tint_menu_track_item) return ContextCompat.getColorStateList(ctx, R.color.tint_menu_track);
        if (id == R.drawable.tint_menu_item) return menuCSLStateList(ctx, R.attr.tintMenuColor);
        if (id == R.drawable.tint_base_item) return csl(ctx, m.P0_2.c(ctx, R.attr.tintBaseColor));
        // Passing 0 as primary makes the last state of the csl list color 0.
        if (id == R.drawable.tint_plain_item) return csl(ctx, 0);
        if (id == R.drawable.tint_checked_item) return csl(ctx, m.P0_2.c(ctx, R.attr.tintCheckedColor));
        // The two pair ids skip the group checks and return the pair tint. Every other id is
        // tested against first, fourth and target in that order, then against the single-item id.
        // An id found in none of them yields null.
        if (id != R.drawable.tint_pair_item_1 && id != R.drawable.tint_pair_item_2) {
            if (containsId((int[]) first, id))
                return m.P0_2.d(ctx, R.attr.tintNormalColor);
            if (containsId((int[]) fourth, id))
                return ContextCompat.getColorStateList(ctx, R.color.tint_fourth_group);
            if (containsId((int[]) target, id))
                return ContextCompat.getColorStateList(ctx, R.color.tint_target_group);
            if (id == R.drawable.tint_single_item_bg)
                return ContextCompat.getColorStateList(ctx, R.color.tint_single_item);
            return null;
        }
        return ContextCompat.getColorStateList(ctx, R.color.tint_pair_items);
    }

    /**
     * Linear scan over the array. An empty array returns false, and a null array throws
     * NullPointerException.
     */
    public static boolean containsId(int[] ids, int target) {
        for (int id : ids) {
            if (id == target) return true;
        }
        return false;
    }

    /**
     * Builds a three-state list for the attribute. When the attribute resolves to a stateful list,
     * the first state takes that list's color for it, with 0 as the fallback, and the last state
     * takes the list's default color. Otherwise both come from m.P0_2 lookups on the attribute.
     * The middle state always uses tintActivatedColor.
     */
    private static ColorStateList menuCSLStateList(Context ctx, int attrRes) {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        ColorStateList list = m.P0_2.d(ctx, attrRes);
        if (list != null && list.isStateful()) {
            states[0] = m.P0_2.b;
            colors[0] = list.getColorForState(states[0], 0);
            states[1] = m.P0_2.e;
            colors[1] = m.P0_2.c(ctx, R.attr.tintActivatedColor);
            states[2] = m.P0_2.f_3;
            colors[2] = list.getDefaultColor();
        } else {
            states[0] = m.P0_2.b;
            colors[0] = m.P0_2.b(ctx, attrRes);
            states[1] = m.P0_2.e;
            colors[1] = m.P0_2.c(ctx, R.attr.tintActivatedColor);
            states[2] = m.P0_2.f_3;
            colors[2] = m.P0_2.c(ctx, attrRes);
        }
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a four-state list. The first state gets the tintBaseColor value, the next two share
     * D.a_2.f(themeColor, primary), and the last gets primary unchanged. Order matters because
     * ColorStateList uses the first state spec that matches.
     */
    public static ColorStateList csl(Context ctx, int primary) {
        int themeColor = m.P0_2.c(ctx, R.attr.tintHighlightColor);
        int baseColor = m.P0_2.b(ctx, R.attr.tintBaseColor);
        int blendedColor = D.a_2.f(themeColor, primary);
        int blendedColorAgain = D.a_2.f(themeColor, primary);
        int[][] states = {m.P0_2.b, m.P0_2.d, m.P0_2.c, m.P0_2.f_3};

        return new ColorStateList(
                states,
                new int[]{baseColor, blendedColor, blendedColorAgain, primary}
        );
    }

    /**
     * Copies a kind 4 request into a LoadResult. The tags are copied into a new LinkedHashMap, so
     * changes to the result's tags do not reach fourth.
     */
    public LoadResult createRequest() {
        LoadResult req = new LoadResult(5);
        req.tags = new LinkedHashMap<>();

        req.url = (RequestUrl) first;
        req.method = (String) value;
        req.body = third;

        Map m = (Map) fourth;
        req.tags = m.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(m);

        req.headers = ((HeadersBuilder) second).newBuilder();
        return req;
    }

    /**
     * Builds a three-layer drawable. The background and secondary layers are reused only when they
     * are already BitmapDrawables of exactly size by size pixels; otherwise they are rendered. For
     * example, with a 16 px dimension a 16x16 bitmap is kept and a 24x24 one is redrawn at 16x16.
     */
    public static LayerDrawable createProgressDrawable(m.K0_2 drawableUtils, Context ctx, int sizeDimenResId) {
        int size = ctx.getResources().getDimensionPixelSize(sizeDimenResId);

        Drawable dBg  = drawableUtils.f(ctx, R.drawable.rating_star_background);
        Drawable dSec = drawableUtils.f(ctx, R.drawable.rating_star_secondary);

        BitmapDrawable bgBit =
                (dBg instanceof BitmapDrawable d
                        && d.getIntrinsicWidth() == size
                        && d.getIntrinsicHeight() == size)
                        ? (BitmapDrawable) dBg
                        : renderToBitmapDrawable(ctx, dBg, size);

        // A separate drawable over the same bitmap, so switching it to REPEAT along x leaves the
        // background layer's tiling alone.
        BitmapDrawable progBit = new BitmapDrawable(bgBit.getBitmap());

        progBit.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable secBit =
                (dSec instanceof BitmapDrawable d2
                        && d2.getIntrinsicWidth() == size
                        && d2.getIntrinsicHeight() == size)
                        ? (BitmapDrawable) dSec
                        : renderToBitmapDrawable(ctx, dSec, size);

        LayerDrawable layered = new LayerDrawable(new Drawable[]{bgBit, secBit, progBit});

        // These are the android.R.id layer ids that ProgressBar looks up for its background,
        // secondary and main progress.
        layered.setId(0, android.R.id.background);
        layered.setId(1, android.R.id.secondaryProgress);
        layered.setId(2, android.R.id.progress);

        return layered;
    }

    /**
     * Draws the drawable stretched to a new ARGB_8888 bitmap. Calling setBounds also changes the
     * bounds of the drawable that was passed in.
     */
    private static BitmapDrawable renderToBitmapDrawable(Context ctx, Drawable vector, int size) {
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vector.setBounds(0, 0, size, size);
        vector.draw(canvas);
        return new BitmapDrawable(bm);
    }

    /**
     * A null entry is skipped. If timeline.b(entry.a) is -1, the timeline already stored for the
     * entry in second is used instead. If no timeline is stored there, the entry is skipped.
     */
    public void addEntry(ImmutableMap.Builder helper, C0.F_2 entry,
                                d0.g0_2 timeline) {
        if (entry == null) {
            return;
        }

        if (timeline.b(entry.a) == -1) {
            d0.g0_2 oldTimeline = (d0.g0_2) ((ImmutableMap) second).get(entry);
            if (oldTimeline == null) {
                return;
            }
            timeline = oldTimeline;
        }

        helper.put(entry, timeline);
    }

    public void updateSelection(d0.g0_2 t) {
        ImmutableMap.Builder total = ImmutableMap.builderWithExpectedSize(4);
        ImmutableList placeholders = (ImmutableList) first;
        // With no placeholders, fourth is added first. target and third are added only when
        // Objects.equal does not match them against the ones already added. Otherwise every placeholder
        // is added, plus third if the list lacks it. The built result replaces second.
        if (placeholders.isEmpty()) {
            addEntry(total, (C0.F_2) fourth, t);
            if (!Objects.equal((C0.F_2) target, (C0.F_2) fourth)) {
                addEntry(total, (C0.F_2) target, t);
            }
            if (!Objects.equal((C0.F_2) third, (C0.F_2) fourth) && !Objects.equal((C0.F_2) third, (C0.F_2) target)) {
                addEntry(total, (C0.F_2) third, t);
            }
        } else {
            for (int i = 0; i < placeholders.size(); i++) {
                addEntry(total, (C0.F_2) placeholders.get(i), t);
            }
            if (!placeholders.contains((C0.F_2) third)) {
                addEntry(total, (C0.F_2) third, t);
            }
        }

        // buildOrThrow throws IllegalArgumentException on a repeated key, which is why target and
        // third are compared against earlier entries before they are added.
        second = total.buildOrThrow();
    }

    /**
     * The period uid must match first. During an ad, the entry's b and c must equal the current ad
     * group and ad index. Outside an ad, b must be -1 and e must equal nextAdGroupIdx. For
     * example, while ad 0 of group 2 plays, an entry with b=2 and c=0 and the same uid matches.
     */
    public static boolean matchesEntry(C0.F_2 entry, Object uid, boolean playingAd, int groupIdx,
                                       int adIdx, int nextAdGroupIdx) {
        if (!entry.a.equals(uid)) {
            return false;
        }
        return (playingAd && entry.b == groupIdx && entry.c == adIdx)
            || (!playingAd && entry.b == -1 && entry.e == nextAdGroupIdx);
    }

    public static C0.F_2 findBestEntry(
            androidx.media3.common.Player player,
            ImmutableList entries,
            C0.F_2 additionalAdEntry,
            d0.d0_2 window) {
        d0.g0_2 timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // The uid is null when timeline.q() is true. The group index is computed only outside an
        // ad, from the content position minus window.g(); during an ad it is -1.
        Object periodUid = timeline.q() ? null : timeline.m(periodIndex);
        int adGroupIndex;
        if (!player.isPlayingAd() && !timeline.q()) {
            adGroupIndex = timeline.f(periodIndex, window).b(g0.x_2.R(player.getContentPosition()) - window.g());
        } else {
            adGroupIndex = -1;
        }

        // The list is scanned in order, and the first matching entry wins.
        for (int j = 0; j < entries.size(); j++) {
            C0.F_2 entry = (C0.F_2) entries.get(j);
            if (matchesEntry(
                    entry,
                    periodUid,
                    player.isPlayingAd(),
                    player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(),
                    adGroupIndex)) {
                return entry;
            }
        }
        // With an empty list, the extra entry is checked on its own
        if (entries.isEmpty()
                && additionalAdEntry != null
                && matchesEntry(
                        additionalAdEntry,
                        periodUid,
                        player.isPlayingAd(),
                        player.getCurrentAdGroupIndex(),
                        player.getCurrentAdIndexInAdGroup(),
                        adGroupIndex)) {
            return additionalAdEntry;
        }
        return null;
    }

    /**
     * Starts with an empty list and map. Right after construction updateSelection builds an empty
     * map: fourth, target and third are all null, addEntry skips a null entry, and the equality
     * checks skip target and third.
     */
    public ThemeRequestHelper(d0.d0_2 holder) {
        this.kind = 2;
        this.value = holder;
        this.first = ImmutableList.of();
        this.second = ImmutableMap.of();
    }

    /* ---------------- Drawable tint ---------------- */
    public static void applyTint(Drawable drawable, int color) {
        PorterDuff.Mode mode = m.s_2.b;
        Drawable mutated = drawable.mutate();
        PorterDuffColorFilter filter;
        synchronized (m.s_2.class) {
            filter = m.K0_2.h(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    @Override
    public String toString() {
        // For kind 4 the output reads Request{method=GET, url=..., headers=[Accept:text/plain,
        // X:1], tags={...}}. The headers part is left out when there are none, and the tags part
        // when the map is empty. Other kinds use Object's default text.
        switch (this.kind) {
            case 4: {
                RequestUrl httpUrl = (RequestUrl) first;
                StringBuilder sb = new StringBuilder();
                sb.append("Request{");
                sb.append("method=");
                sb.append((String) this.value);
                sb.append(", ");
                sb.append("url=");
                sb.append(httpUrl);

                HeadersBuilder q = (HeadersBuilder) this.second;

                if (q.size() != 0) {
                    sb.append(", headers=[");
                    Iterator iterator = q.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            throw new ArithmeticException("Index overflow has happened.");
                        }
                        // Each header item is read as a Map.Entry of name and value strings; any
                        // other item type throws ClassCastException.
                        Map.Entry<?, ?> header = (Map.Entry<?, ?>) item;
                        String headerName = (String) header.getKey();
                        String headerValue = (String) header.getValue();
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(headerName);
                        sb.append(':');
                        sb.append(headerValue);
                        index = nextIndex;
                    }
                    sb.append(']');
                }
                Map<?, ?> m = (Map<?, ?>) fourth;
                if (!m.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(m);
                }
                sb.append('}');
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    public ThemeRequestHelper(v0.o_2 h, MediaFormat f,
                              androidx.media3.common.Format rc, Surface s,
                              MediaCrypto mc, u1.A_2 hnd) {
        // Only keeps its six arguments, stored in parameter order from value through target.
        this.kind = 3;
        this.value = h;
        this.first = f;
        this.second = rc;
        this.third = s;
        this.fourth = mc;
        this.target = hnd;
    }

    /* ---------------- Request constructor ---------------- */
    public ThemeRequestHelper(RequestUrl url, String method, HeadersBuilder headers, Object body, Map tags) {
        // The url is kept both in first, which createRequest and toString read, and in the url
        // field.
        kind = 4;
        this.first = url;
        this.url = url;
        this.value = method;
        this.second = headers;
        this.third = body;
        this.fourth = tags;
    }
}
