/*
 * Robolectric tests for TabsActivity's pager of feed tabs. Each tab's fragment is found by the tag
 * its pager adapter gives it, its rows are read with rows(), and downloads run only when
 * download() is called. The tests cover the first load and each tab's cache file, a cache shown
 * before its download, a failed download keeping the cached rows under a German locale, and
 * caching after the activity is gone. They also cover offline starts, row taps, and the rating
 * dialog at the twenty-first display, including the fallback to a web page.
 */
package com.fendelia.vegrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class TabsActivityTest extends AppTest {

    /**
     * The rows of the RECIPES feed, which the first tab downloads.
     */
    static final String HOME_ROWS = "Dal tadka | 05 JANUARY 15\nJeera rice | 06 JANUARY 15\n";

    TabsActivity activity;

    /** The root view of the tab at that position, as the pager's adapter tags it. */
    View tab(int position) {
        // This returns null for a tab the pager has not made yet, and getView then throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    ListView list(int position) {
        return (ListView) tab(position).findViewById(R.id.listView);
    }

    void swipeTo(int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        // Idling lets the newly made tab fragments queue their downloads, and download() then runs
        // them.
        idleFor(100);
        download();
    }

    @Test
    public void startsOnTheFirstTabAndListsItsFeed() throws Exception {
        activity = Robolectric.setupActivity(TabsActivity.class);
        View progress = tab(0).findViewById(R.id.progressBar);
        // The progress bar stays visible until the first download has run.
        assertEquals(View.VISIBLE, progress.getVisibility());
        download();

        assertEquals(HOME_ROWS, rows(list(0)));
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(activity.getFileStreamPath("home.dicoor").exists());
        final ImageView thumb = (ImageView) list(0).getChildAt(0).findViewById(R.id.thumb);
        waitFor(() -> thumb.getDrawable() != null); // served only without "-200x300"

        swipeTo(1);
        assertEquals("Paneer butter masala | 07 JANUARY 15\n", rows(list(1)));
        assertTrue(activity.getFileStreamPath("Popular.dicoor").exists());
    }

    @Test
    public void aCachedTabShowsTheCacheThenTheDownload() throws Exception {
        cache("http://www.vegrecipesofindia.com/recipes/popular-best-indian-recipes/feed/",
                "home.dicoor");
        // The cache holds a different feed, so the rows show whether they came from the cache or
        // from the download.
        activity = Robolectric.setupActivity(TabsActivity.class);
        idleFor(100);
        // After the looper idles, the list shows the cached rows while the download is still
        // queued.
        assertEquals("Paneer butter masala | 07 JANUARY 15\n", rows(list(0)));
        download();
        assertEquals(HOME_ROWS, rows(list(0)));
    }

    @Test
    @Config(qualifiers = "de")
    public void aFailedDownloadKeepsTheCachedRowsInAnyLanguage() throws Exception {
        String rows = "Dal tadka | 05 JANUAR 15\nJeera rice | 06 JANUAR 15\n";
        // beverages.dicoor is read by the third tab, which the pager makes when the second tab is
        // shown.
        cache(RECIPES, "beverages.dicoor");
        activity = Robolectric.setupActivity(TabsActivity.class);
        download();
        assertEquals(rows, rows(list(0)));
        swipeTo(1); // the third tab shows its cache, and its download finds no feed
        // A layout pass gives the third tab's list child rows that rows() can read.
        list(2).requestLayout();
        idleFor(100);
        assertEquals(rows, rows(list(2)));
    }

    @Test
    public void leavingBeforeTheDownloadEndsStillCachesIt() {
        // The activity is destroyed before its queued download runs, and the download still writes
        // the cache file.
        TabsActivity left = Robolectric.buildActivity(TabsActivity.class).setup().pause().stop().destroy().get();
        download();
        assertTrue(left.getFileStreamPath("home.dicoor").exists());
    }

    @Test
    public void offlineShowsTheCacheOrOffersOnlyExit() throws Exception {
        cache(RECIPES, "home.dicoor");
        offline();
        activity = Robolectric.setupActivity(TabsActivity.class);
        assertTrue(ShadowToast.showedToast("No connectivity! Reading last update..."));
        idleFor(100);
        assertEquals(HOME_ROWS, rows(list(0)));

        assertOnlyExit(activity, "VegRecipesofIndia"); // the second tab has no cache
    }

    @Test
    public void aTappedRowOpensItsDetailScreen() {
        activity = Robolectric.setupActivity(TabsActivity.class);
        download();
        ListView list = list(0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertDetailStarted(activity, intent, 1);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        WebView desc = (WebView) detail.findViewById(R.id.desc);
        assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("<h1>jeera rice</h1>"));
    }

    @Test
    public void theTwentyFirstListShowsTheRatingDialog() {
        // The count of 21 is stored before launch, so the first tab's list triggers the dialog.
        rateAt21();
        activity = Robolectric.setupActivity(TabsActivity.class);
        download(); // the first tab's list is the twenty-first display
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.dialogno).performClick();
        assertFalse(rating.isShowing());

        rateAt21();
        swipeTo(1); // a third tab is made beside the second, and its list is shown
        rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.dialogyes).performClick();
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=com.fendelia.vegrecipes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Where nothing handles market links, the web store page opens.
        String web = "https://play.google.com/store/apps/details?id=com.fendelia.vegrecipes";
        // Starting an intent that no activity resolves now fails, so the market link fails and the
        // web page registered below opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store url gets a handler; the market link still resolves to nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        rateAt21();
        // With the count reset, the list of the tab made by this swipe shows the dialog again.
        swipeTo(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogyes).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Stores a count of 21 and a name in the "Data" preferences; every rating step in this class
     * calls it first.
     */
    static void rateAt21() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Data", 0).edit()
                .putString("name", "Tessa").putInt("count", 21).commit();
    }
}
