/*
 * Shows the user's saved favorite recipes in a list, under a toolbar with an up button and above
 * an optional banner ad. The favorites are read from the Room database that MainActivity holds in
 * a static field, when this activity object is created. They are then handed to a FavoriteAdapter
 * in onCreate, and an empty-state layout is shown when there are none. When AppFlags.adsEnabled is
 * set, the banner is created on the first layout pass of its container. It is then paused, resumed
 * and destroyed along with the activity lifecycle.
 */
package com.welveza.russian.food.recipes.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveza.russian.food.recipes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AdHelper;
import unnamed.AdsManager;
import unnamed.AppFlags;
import unnamed.FavoriteAdapter;

public class FavoriteActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList favoriteList = new ArrayList();
    /**
     * This runs when the object is constructed, before onCreate, so MainActivity.database must
     * already have been built; otherwise this initializer throws and the activity cannot start.
     */
    public List favorites = MainActivity.database.favoriteDao().getAll();
    public FrameLayout adContainer;
    public AdView bannerAd;
    public FavoriteAdapter adapter;
    public RelativeLayout noQuotesLayout;
    /**
     * Set once the banner has been requested, so later layout passes don't build another AdView.
     */
    public boolean adsLoaded = false;

    private void loadAdsOnce() {
        // The global layout listener is never removed and fires on every layout pass, so this flag
        // is what limits loading to the first pass.
        if (adsLoaded) return;
        adsLoaded = true;
        loadBannerAd();
    }

    public void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // The size is computed after the AdView is in the container, and AdHelper is passed that
        // container and the window manager.
        bannerAd.setAdSize(AdHelper.getAdSize(this, getWindowManager(), adContainer));

        bannerAd.loadAd(AdHelper.buildAdRequest());
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load collapses the container so no empty space is left; a later
                // successful load shows it again.
                adContainer.setVisibility(View.GONE);
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


    public final void showFavorites() {
        // The empty check uses the copied list, and the empty-state layout is only ever made
        // visible here, never hidden again.
        favoriteList.addAll(favorites);
        if (favoriteList.isEmpty()) {
            noQuotesLayout.setVisibility(View.VISIBLE);
        }
        // The adapter receives the list read from the DAO itself, not the favoriteList copy.
        adapter = new FavoriteAdapter(favorites, getApplicationContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        AdsManager.getInstance().init(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.activity_favorite));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        adContainer = findViewById(R.id.ad_view_container);
        try {
            if (AppFlags.adsEnabled) {
                // Loading waits for a layout pass of the container so it has been measured when
                // the banner size is computed.
                adContainer.getViewTreeObserver().addOnGlobalLayoutListener(this::loadAdsOnce);
            } else {
                // With ads disabled, the ad area is collapsed to zero height instead of being
                // removed, so the layout stays the same.
                adsLayout.getLayoutParams().height = 0;
                adsLayout.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        noQuotesLayout = findViewById(R.id.NoQuotes);
        recyclerView = findViewById(R.id.rec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showFavorites();

    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    public void onResume() {
        // Each resume posts another delayed call, passing a delay of 5000 to AdHelper.
        AdHelper.postDelayed(this::showAdsDelayed, 5000);
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    public final void showAdsDelayed() {
        // The banner is null when ads are disabled or no layout pass has happened yet, so there is
        // nothing to show.
        if (bannerAd == null) return;
        bannerAd.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
    }
}
