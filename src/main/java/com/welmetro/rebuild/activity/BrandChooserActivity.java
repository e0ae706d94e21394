/*
 * Lets the user pick the movies or series catalog of one brand, shown in portrait on phones and in
 * landscape on TV. onCreate reads the brand extra (netflix when absent), tints the title and
 * ambient glow with the brand color, and on non-TV screens sizes the two cards from the screen's
 * shorter side. It sets each card up through bindCard, which hands the card's type string to a
 * ClickDispatcher2, then plays staggered entrance animations and on TV focuses the movies card.
 * Each onResume starts a new BrandLoadTask.
 */
package com.welmetro.rebuild.activity;

import app.listeners.ActivityClickListener;
import app.listeners.BrandLoadTask;
import app.listeners.ClickDispatcher2;

import base.BaseActivity;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmetro.rebuild.R;

public class BrandChooserActivity extends BaseActivity {

    public static final int ZERO = 0;
    public String brand;
    public View movieCard;
    public View seriesCard;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_brand_chooser;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(!AppUtils.isTv(this)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        final Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        if (brand == null) brand = "netflix";

        final int brandColor = AppUtils2.getBrandColor(brand);
        final String brandTitle = AppUtils2.getBrandTitle(this, brand);

        final TextView brandTitleView = findViewById(R.id.brand_title);
        brandTitleView.setText(brandTitle);
        brandTitleView.setTextColor(brandColor);

        View ambientGlow = findViewById(R.id.ambient_glow);
        // mutate gives this view its own drawable state, so tinting it does not tint other views
        // sharing the same background resource.
        ambientGlow.getBackground().mutate().setTint(brandColor);
        AppUtils2.startPulseAnimation(ambientGlow);

        movieCard  = findViewById(R.id.card_movies);
        seriesCard = findViewById(R.id.card_series);
        // Fuori dalla TV: larghezza su metà del lato minore, ~15% più alte,
        // margine iniziale sulla seconda card.
        if (!AppUtils.isTv(this)) {
            float d = getResources().getDisplayMetrics().density;
            int minDim = Math.min(
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            // With a 1080 px shorter side at density 3, each card is (1080 − 144) / 2 = 468 px
            // wide and 538 px tall (468 × 1.15 truncated), and the series card gets a 48 px start
            // margin.
            int cardW = (int) ((minDim - 48 * d) / 2);
            for (View cc : new View[]{movieCard, seriesCard}) {
                android.view.ViewGroup.MarginLayoutParams lp =
                        (android.view.ViewGroup.MarginLayoutParams) cc.getLayoutParams();
                lp.width = cardW;
                lp.height = (int) (cardW * 1.15f);
                cc.setLayoutParams(lp);
            }
            android.view.ViewGroup.MarginLayoutParams lps =
                    (android.view.ViewGroup.MarginLayoutParams) seriesCard.getLayoutParams();
            lps.setMarginStart((int) (16 * d));
        }
        bindCard(movieCard, "movies", R.drawable.ic_movie,
                getString(R.string.label_movies), brandColor);
        bindCard(seriesCard, "series", R.drawable.ic_tv_series,
                getString(R.string.label_series), brandColor);

        findViewById(R.id.back_btn).setOnClickListener(new ActivityClickListener(1,this));
        AppUtils2.attachFocusHighlights(findViewById(R.id.back_btn));

        // Entrata cinematografica
        brandTitleView.setAlpha(0f);
        brandTitleView.setScaleX(1.6f);
        brandTitleView.setScaleY(1.6f);
        brandTitleView.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(700)
                .setInterpolator(new android.view.animation.DecelerateInterpolator(2f))
                .start();
        AppUtils2.animateViewsIn(350, findViewById(R.id.side_selector_container));
        AppUtils2.animateFadeInZoom(movieCard, 500);
        AppUtils2.animateFadeInZoom(seriesCard, 640);
        AppUtils2.startSlowZoom(findViewById(R.id.ambient_background));
        // On TV, initial focus goes to the movies card's focus overlay, which is the view that
        // holds the click listener.
        if (AppUtils.isTv(this)) movieCard.findViewById(R.id.card_focus_overlay).requestFocus();
    }

    /** Configura una card: icona fluttuante, badge colorato col brand. */
    public final void bindCard(View card, String type, int iconRes, String label, int brandColor) {
        // Only brand "netflix" gets the card_netflix background; every other brand gets
        // card_default. The focus overlay carries the label as its content description and the
        // click listener with the card's type ("movies" or "series"), and the glow badge is tinted
        // on a mutated drawable like the screen glow.
        boolean isNetflix = "netflix".equals(brand);
        card.setBackgroundResource(isNetflix ? R.drawable.card_netflix : R.drawable.card_default);
        card.setClipToOutline(true);
        ImageView iconView = card.findViewById(R.id.card_icon);
        iconView.setImageResource(iconRes);
        AppUtils2.startFloatAnimation(iconView);
        View badge = card.findViewById(R.id.ambient_glow);
        badge.getBackground().mutate().setTint(brandColor);
        AppUtils2.startPulseAnimation(badge);
        ((TextView) card.findViewById(R.id.card_label)).setText(label);
        card.findViewById(R.id.card_netflix_bar).setVisibility(View.VISIBLE);
        View focusOverlay = card.findViewById(R.id.card_focus_overlay);
        focusOverlay.setContentDescription(label);
        AppUtils2.attachFocusListener(focusOverlay, card);
        focusOverlay.setOnClickListener(new ClickDispatcher2(this,ZERO,type));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so a new task starts
        // each time the screen comes back.
        new BrandLoadTask(this).start2();
    }
}
