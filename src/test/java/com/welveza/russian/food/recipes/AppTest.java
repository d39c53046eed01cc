/*
 * Robolectric tests that drive the whole app through its screens. start builds MainActivity
 * through its full setup and drains the main looper, because consent answers and ad loads arrive
 * as posted callbacks. Helpers then pick drawer items and return the next started intent, open
 * screens from such intents, reach the latest list, and answer dialogs. Tests that change AppFlags
 * set them back before they end.
 */
package com.welveza.russian.food.recipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welveza.russian.food.recipes.Activities.*;
import com.welveza.russian.food.recipes.Utils.Constant;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppFlags;

/** Destroying MainActivity outside a restart, or Quit, ends the process. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String APP = "com.welveza.russian.food.recipes";
    static final String PLAY = "https://play.google.com/store/apps/details?id=" + APP;
    /**
     * Kept so tests can move this same activity through pause, resume, stop and destroy.
     */
    ActivityController<MainActivity> controller;

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Without this, the posted consent and ad callbacks would not have run yet.
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        // Takes the intent off the queue, so each call sees the next one, and gives null when none
        // was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent select(MainActivity main, int id) {
        // Calls the drawer handler directly instead of clicking the drawer.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(id));
        return next(main);
    }

    static RecyclerView latest(MainActivity main) {
        return (RecyclerView) main.fragmentManager.findFragmentById(R.id.container_fragment).getView();
    }

    static void back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The start command: the main screen, saved as target/main-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void start_showsLatestRecipesAndSetsUpAdsOnConsent() throws Exception {
        MainActivity main = start();
        // Five is the whole recipe file, since the latest list holds every recipe.
        assertEquals(5, latest(main).getAdapter().getItemCount());
        assertTrue(main.adsInitialized.get());
        View screen = main.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at double density, so a 720 by 1280 pixel bitmap.
        // Native graphics mode makes the drawing real, and the target folder must exist for the
        // write.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main-screen.png"));
    }

    @Test
    public void banner_builtOnceHiddenOnFailureShownAfterResumeAndCollapsedWhenOff() {
        MainActivity main = start();
        // A second build must not add another banner: the container keeps one child.
        main.loadAdsOnce();
        assertEquals(1, main.adContainer.getChildCount());
        // An empty ad unit makes the stub banner report a failed load, which hides the container.
        main.bannerAd.setAdUnitId("");
        main.bannerAd.loadAd(null);
        idle();
        assertEquals(View.GONE, main.adContainer.getVisibility());
        controller.pause().resume();
        // After resuming and five seconds of posted work, the container shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        AppFlags.adsEnabled = false;
        // With ads off, a fresh main screen gives the ads area no height.
        assertEquals(0, start().findViewById(R.id.layout_ads).getHeight());
        back(controller.get());
        // Dismisses the exit dialog, then sets up FavoriteActivity with ads off as well.
        press(DialogInterface.BUTTON_NEUTRAL);
        Robolectric.setupActivity(FavoriteActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppFlags.adsEnabled = true;
    }

    @Test
    public void search_listsRecipesMatchingTheQueryOrSaysNoneDoes() {
        MainActivity main = start();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        EditText box = (EditText) main.searchView.getChildAt(0);
        // A blank query is dropped by the search box, so nothing starts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(next(main));
        box.setText("SOUR cream");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = next(main);
        // Matching ignores case: "SOUR cream" finds two recipes.
        assertEquals(2, open(SearchActivity.class, intent).recyclerView.getAdapter().getItemCount());
        // putExtra changes the same intent, so this search asks for "pizza", which finds nothing
        // and shows the notice.
        SearchActivity none = open(SearchActivity.class, intent.putExtra("recipeSearch", "pizza"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.NoQuotes).getVisibility());
    }

    @Test
    public void categories_listsCategoriesAndAPickedOnesRecipes() {
        CategoryActivity categories = open(CategoryActivity.class, select(start(), R.id.nav_category));
        // CategoryActivity appends its list to the recycler view's parent, where it is the third
        // child.
        ListView list = (ListView) ((ViewGroup) categories.recyclerView.getParent()).getChildAt(2);
        assertEquals(4, list.getCount());
        // Tapping the first of the four categories opens its own screen, Soups, with two recipes.
        list.performItemClick(null, 0, 0);
        CategoryActivity soups = open(CategoryActivity.class, next(categories));
        assertEquals("Soups", soups.getTitle());
        assertEquals(2, soups.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void favorites_opensWithAndWithoutStoredFavorites() {
        MainActivity main = start();
        // Favorites open both before any is stored and after a tap stores one.
        assertEquals(FavoriteActivity.class.getName(), select(main, R.id.nav_favorite).getComponent().getClassName());
        latest(main).getChildAt(0).performClick();
        assertEquals(FavoriteActivity.class.getName(), select(main, R.id.nav_favorite).getComponent().getClassName());
    }

    @Test
    public void share_offersTheStoreLink() {
        Intent chooser = select(start(), R.id.nav_share);
        // The chooser wraps the send intent in EXTRA_INTENT, whose text is the store page.
        assertEquals(PLAY, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rate_opensTheFlaggedStoreOrItsWebPageWhenNoStoreAppAnswers() throws Exception {
        MainActivity main = start();
        assertEquals("market://details?id=" + APP, select(main, R.id.nav_rate).getDataString());
        // With activity checks on, starting an intent that no activity matches fails. The only
        // registered browser handles http and https, so rateApp falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        main.rateApp();
        assertEquals(PLAY, next(main).getDataString());
        // With both store flags set, samsungStore wins over amazonStore. The flags are reset
        // before the assertion so a failure cannot leave them on.
        AppFlags.samsungStore = AppFlags.amazonStore = true;
        main.rateApp();
        AppFlags.samsungStore = AppFlags.amazonStore = false;
        assertEquals("http://galaxystore.samsung.com/detail/" + APP, next(main).getDataString());
    }

    @Test
    public void settings_textSizeChangeRecreatesTheMainScreenAndTheProcessGoesOn() {
        MainActivity main = start();
        SettingActivity settings = open(SettingActivity.class, select(main, R.id.nav_setting));
        NumberPicker textSize = settings.findViewById(R.id.text_size);
        // Calls the listener directly, as a user pick from 16 to 24 would; setting the value in
        // code does not call it.
        shadowOf(textSize).getOnValueChangeListener().onValueChange(textSize, 16, 24);
        // Resuming with a restart pending makes the main screen finish and start itself again.
        controller.pause().resume();
        assertTrue(main.isFinishing());
        Intent again = next(main);
        controller.stop().destroy();
        // Destroying the old screen during the restart must leave restarting cleared.
        assertFalse(Constant.restarting);
        MainActivity recreated = open(MainActivity.class, again);
        TextView text = latest(recreated).getChildAt(0).findViewById(R.id.text);
        // 24 sp in pixels is 24 times the scaled density, within a small float tolerance.
        assertEquals(24 * recreated.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
    }

    @Test
    public void privacy_showsOptionsOnceConsentAnsweredAndToastsAnErrorBefore() {
        // The activity is only created, so the posted consent answer has not run yet and privacy
        // options fail with a toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        select(main, R.id.nav_privacy);
        assertEquals("Consent info is not available yet", ShadowToast.getTextOfLatestToast());
        idle();
        select(main, R.id.nav_privacy);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void back_exitDialogWithItsBannerCancelAndMinimizeShowTheMainBannerAgain() {
        MainActivity main = start();
        // Back opens the exit dialog and hides the main banner while it shows.
        back(main);
        assertEquals(View.GONE, main.bannerAd.getVisibility());
        // Neutral cancels: the banner returns and the activity stays open.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(View.VISIBLE, main.bannerAd.getVisibility());
        assertFalse(main.isFinishing());
        back(main);
        // Negative minimizes by starting the home screen, and the banner shows again.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(View.VISIBLE, main.bannerAd.getVisibility());
    }

    @Test
    public void prompts_askOnceEachWhenTheirThresholdsAreMetNeverWhenDisabled() {
        SharedPreferences prompts = RuntimeEnvironment.getApplication().getSharedPreferences("rate", 0);
        long eightDaysAgo = System.currentTimeMillis() - 8 * 86_400_000L;
        // Seeds 40 launches for both prompts: the application one was first counted eight days ago
        // and the setup one at time zero.
        prompts.edit().putInt("applicationLaunches", 40).putLong("applicationFirst", eightDaysAgo)
                .putInt("setupLaunches", 40).putLong("setupFirst", 0).apply();
        MainActivity main = start();
        // Only one dialog shows, and its positive button opens the market link.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + APP, next(main).getDataString());
        // Moving the first launch a day earlier and then restarting twice must bring one more
        // dialog. The application prompt stays marked shown and the setup prompt never shows.
        prompts.edit().putLong("applicationFirst", eightDaysAgo - 86_400_000L).apply();
        controller.pause().stop().restart().resume();
        controller.pause().stop().restart().resume();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(prompts.getBoolean("applicationShown", false));
        assertFalse(prompts.getBoolean("setupShown", false));
    }

    @Test
    public void recipeTap_storesAFavoriteOnce() {
        MainActivity main = start();
        // The second tap on the same recipe is ignored by the insert, leaving one row, yet the
        // toast still shows.
        latest(main).getChildAt(0).performClick();
        latest(main).getChildAt(0).performClick();
        assertEquals(1, MainActivity.database.favoriteDao().getAll().size());
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoriteScreen_listsFavoritesOrNoQuotesWithItsBannerAndUpCloses() {
        MainActivity main = start();
        // Before any favorite is stored, the empty notice shows.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(FavoriteActivity.class).noQuotesLayout.getVisibility());
        latest(main).getChildAt(1).performClick();
        FavoriteActivity favorites = Robolectric.setupActivity(FavoriteActivity.class);
        idle();
        assertEquals(View.GONE, favorites.noQuotesLayout.getVisibility());
        assertEquals(1, favorites.adapter.getItemCount());
        // The favorite screen's own banner is the first child of its ad container.
        assertSame(favorites.bannerAd, favorites.adContainer.getChildAt(0));
        shadowOf(favorites).clickMenuItem(android.R.id.home);
        assertTrue(favorites.isFinishing());
    }
}
