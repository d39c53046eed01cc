/*
 * Main screen of the app: a navigation drawer, a search view that opens SearchActivity,
 * LatestFragment as the content, and a banner ad. It also builds the static Room favorites
 * database that FavoriteActivity reads. The ad SDK and the ad managers are set up only once
 * consent allows ads, either at once in onCreate or later from the consent callback. Back presses
 * open an exit dialog with a second, fixed-size banner that hides the main banner while it is
 * loaded. Constant.needsRestart and Constant.restarting link onResume, onStart and onDestroy, so a
 * requested restart recreates the activity without ending the process.
 */
package com.welveza.russian.food.recipes.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.Room;

import com.welveza.russian.food.recipes.Fragment.LatestFragment;
import com.welveza.russian.food.recipes.R;
import com.welveza.russian.food.recipes.Utils.Constant;
import com.welveza.russian.food.recipes.Utils.FavoriteDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.FormError;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdHelper;
import unnamed.AdsManager;
import unnamed.ApplicationHelper;
import unnamed.AppFlags;
import unnamed.ConsentManager;
import unnamed.DrawerHelper;
import unnamed.InterstitialManager;
import unnamed.ReviewHelper;
import unnamed.RewardedManager;
import unnamed.SetupBuilder;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public FrameLayout adContainer;
    public ActionBarDrawerToggle drawerToggle;
    public FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;
    public MaterialSearchView searchView;
    /**
     * Static so that other activities reach the same instance; it is rebuilt on each onCreate.
     */
    public static FavoriteDatabase database;
    public DrawerHelper drawerHelper;
    public AdView bannerAd, secondBannerAd;
    public ConsentManager consentInfo;
    public boolean adsLoaded = false;
    public ReviewHelper sessionHelper;
    /**
     * Atomic flag shared by the two paths that may call initAds, the direct check in onCreate and
     * the consent callback.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer is closed first for every item; each id is then checked by its own if, so
        // only the matching branch runs.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (menuItem.getItemId() == R.id.nav_category) {
            startActivity(new Intent(this, CategoryActivity.class));
        }
        if (menuItem.getItemId() == R.id.nav_favorite) {
            try {
                // This queries the database on the main thread, which the builder allows. With at
                // least one favorite, an interstitial runs first and openFavorites is its
                // callback; with none, the screen opens at once.
                if (!database.favoriteDao().getAll().isEmpty()) {
                    InterstitialManager.getInstance().showInterstitial(MainActivity.this::openFavorites);
                } else {
                    startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (menuItem.getItemId() == R.id.nav_share) {
            AdHelper.shareApp(MainActivity.this);

        }

        if (menuItem.getItemId() == R.id.nav_rate) {
            rateApp();
        }
        if (menuItem.getItemId() == R.id.nav_setting) {
            startActivity(new Intent(this, SettingActivity.class));

        }

        if (menuItem.getItemId() == R.id.nav_privacy) {
            consentInfo.showPrivacyOptions(MainActivity.this, MainActivity.this::showConsentError);
        }
        // Returning false leaves the tapped item not shown as selected in the drawer.
        return false;
    }

    public void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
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

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage(getResources().getString(R.string.message));
        // Each time the dialog opens, the AdView from the previous dialog is destroyed and a new
        // one is made.
        if (secondBannerAd != null) secondBannerAd.destroy();
        secondBannerAd = new AdView(this);
        secondBannerAd.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        secondBannerAd.setAdSize(AdSize.BANNER);
        AdListener secondBannerListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // Closing the second banner's ad brings the main banner back and requests a new ad
                // for the second slot.
                if (bannerAd != null) bannerAd.setVisibility(View.VISIBLE);
                refreshSecondBanner();
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load is retried through AdHelper.postDelayed with a delay of 5000, by
                // calling retryBanner below.
                AdHelper.postDelayed(this::retryBanner, 5000);
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // While the dialog's banner holds an ad, the main banner is hidden; the minimize
                // and cancel handlers show it again.
                if (bannerAd != null) bannerAd.setVisibility(View.GONE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }

            public final void retryBanner() {
                refreshSecondBanner();
            }
        };
        secondBannerAd.setAdListener(secondBannerListener);
        if (secondBannerAd != null) {
            refreshSecondBanner();
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(secondBannerAd);
        builder.setView(linearLayout);
        builder.setPositiveButton(getResources().getString(R.string.quit), MainActivity.this::onQuitClicked);
        builder.setNegativeButton(getResources().getString(R.string.minimize), MainActivity.this::onMinimizeClicked);
        builder.setNeutralButton(getResources().getString(R.string.cancel), MainActivity.this::onCancelClicked);
        builder.create().show();
    }

    public final void initAds() {
        // getAndSet returns the old value, so only the first caller goes on; later calls from
        // onCreate or the consent callback return here.
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
        AdsManager.getInstance().init(this);
        InterstitialManager.getInstance().init(this);
        RewardedManager.getInstance().init(this);
    }

    public final void onQuitClicked(DialogInterface dialog, int which) {
        finish();
        // Quit finishes the activity and then ends the whole process, not just this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    public final void onMinimizeClicked(DialogInterface dialog, int which) {
        goToHome();
        // The main banner is shown again because a loaded dialog banner hid it.
        if (bannerAd != null) bannerAd.setVisibility(View.VISIBLE);
    }

    public final void onCancelClicked(DialogInterface dialog, int which) {
        if (bannerAd != null) bannerAd.setVisibility(View.VISIBLE);
    }

    public final void onConsentInfoUpdated(FormError consentError) {
        // The error argument is ignored; ads start only when consent now allows requests.
        if (consentInfo.canRequestAds()) {
            initAds();
        }
    }

    public final void loadAdsOnce() {
        if (adsLoaded) return;
        adsLoaded = true;
        loadBannerAd();
    }

    public final void openFavorites() {
        startActivity(new Intent(this, FavoriteActivity.class));
    }

    public final void showConsentError(FormError formError) {
        if (formError != null) {
            Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built with true, so it is enabled from the start and every back press opens the exit dialog
     * instead of the default back behavior.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            try {
                showExitDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        try {

            consentInfo = ConsentManager.getInstance(getApplicationContext());
            // The result comes back later through onConsentInfoUpdated, which may start ads if the
            // immediate check below did not.
            consentInfo.requestConsentInfo(this, this::onConsentInfoUpdated);

            // Consent stored from an earlier session can allow ads right away, without waiting for
            // the callback.
            if (consentInfo.canRequestAds()) {
                initAds();
            }
            ApplicationHelper.init(new ApplicationHelper.Config(9, 35));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerHelper = new DrawerHelper(this);
        // Any database left from an earlier instance of this activity is closed before the static
        // field is replaced.
        if (database != null) database.close();
        // allowMainThreadQueries is needed because the DAO is called directly on the UI thread
        // here and in FavoriteActivity.
        database = Room.databaseBuilder(getApplicationContext(), FavoriteDatabase.class, "myfavdb").allowMainThreadQueries().build();
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        drawerToggle.syncState();
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        adContainer = findViewById(R.id.ad_view_container);
        try {
            if (AppFlags.adsEnabled) {
                adContainer.getViewTreeObserver().addOnGlobalLayoutListener(this::loadAdsOnce);
            } else {
                adsLayout.getLayoutParams().height = 0;
                adsLayout.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_fragment, new LatestFragment());
        fragmentTransaction.commit();

        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                // SearchActivity reads the submitted query from the "recipeSearch" extra.
                intent.putExtra("recipeSearch", query);
                startActivity(intent);
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            public void onSearchViewShown() {
            }

            public void onSearchViewClosed() {
            }
        });
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // searchView must already be assigned in onCreate, since the menu is created after it.
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The process is ended unless the activity is only being recreated
        if (!Constant.restarting) {
            super.onDestroy();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            Constant.restarting = false;
            super.onDestroy();
        }
        // Reached only on the restart path, because the other branch ends the process before this
        // line.
        backPressCallback.remove();
    }

    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    public void onResume() {
        AdHelper.postDelayed(this::showBannerAd, 5000);
        // Recreate the activity when a restart was requested
        if (Constant.needsRestart) {
            Constant.needsRestart = false;
            // Setting restarting tells the onDestroy of this instance, caused by finish below, not
            // to end the process.
            Constant.restarting = true;
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            // The same launching intent is started again after finish, with the no-animation flag,
            // so the screen is rebuilt in place.
            startActivity(intent);
        }
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // When a restart is pending, the helpers are skipped because this instance is about to be
        // replaced in onResume.
        if (!Constant.needsRestart) {
            ApplicationHelper.setup(this);
            ApplicationHelper.start(this);

            SetupBuilder.create(this).setFirst(6).setSecond(12).setEnabled(false).build();
            SetupBuilder.prepare(this);

            sessionHelper = ReviewHelper.getInstance(this).setThreshold(1);
            sessionHelper.show();
        }
    }

    public final void showBannerAd() {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            // Resumes the banner again besides the resume done in onPause and onResume, and does
            // nothing if no banner was created.
            bannerAd.resume();
        }
    }

    public final void refreshSecondBanner() {
        // secondBannerAd must be non-null; it is only called from the dialog's listener or after
        // showExitDialog assigns it.
        secondBannerAd.loadAd(AdHelper.buildAdRequest());
    }

    public void goToHome() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // FLAG_ACTIVITY_NEW_TASK opens the home screen in its own task, leaving this app in the
        // background.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void openAmazonStore() {
        try {
            // The store app is tried first, and if no app handles that URI the web page for the
            // same package opens instead.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("amzn://apps/android?p=" + getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(webIntent);
        }
    }

    public void openSamsungStore() {
        try {
            Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName());
            Intent intent = new Intent();
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // Fallback when the store app's activity is not installed; the package name is
            // appended to a web URL.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://galaxystore.samsung.com/detail/" + getPackageName())));
        }
    }

    public void openPlayStore() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void rateApp() {
        // The flags are checked in order, so if more than one is set the first one wins, and the
        // Play Store is the default.
        if (AppFlags.samsungStore) {
            openSamsungStore();
        } else if (AppFlags.amazonStore) {
            openAmazonStore();
        } else {
            openPlayStore();
        }
    }
}
