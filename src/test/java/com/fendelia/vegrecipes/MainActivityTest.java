/*
 * Robolectric tests for MainActivity that use the helpers in AppTest. Each test launches the
 * activity, runs the main looper, and runs the queued feed downloads with download(). It then
 * checks the list rows, the banner, the cache file, dialogs and the intents that were started.
 * tapSection and tapRow act out user taps. The rating tests seed the "Data" preferences with a
 * display count before launching, so the dialog falls on a known list display.
 */
package com.fendelia.vegrecipes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parser.RSSFeed;

public class MainActivityTest extends AppTest {

    /**
     * The cache file for the first section; tests read it, corrupt it or fill it before a launch.
     */
    static final String CACHE = "offCampusFeedN.td";
    /**
     * The two items of the first section's feed as rows() formats them, with dates shown as day,
     * upper-case month and two-digit year.
     */
    static final String SECTION_ONE_ROWS =
            "Campus Drive at Pune | 05 JANUARY 15\nWalk-in for Testers | 06 JANUARY 15\n";

    MainActivity activity;

    /** Launches the app and lets its first section load. */
    MainActivity launch() {
        // idleFor(100) runs work the activity posted to the main looper; download() then runs the
        // queued AsyncTasks and their onPostExecute.
        activity = Robolectric.setupActivity(MainActivity.class);
        idleFor(100);
        download();
        return activity;
    }

    ListView list() {
        return (ListView) activity.findViewById(R.id.listView);
    }

    TextView banner() {
        return (TextView) activity.findViewById(R.id.myTextViewInXml);
    }

    int bannerColor() {
        return ((ColorDrawable) banner().getBackground()).getColor();
    }

    /** Opens the drawer and taps the section at that position. */
    void tapSection(int position) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so its section list can take a
        // click.
        drawer.openDrawer(GravityCompat.START, false);
        idleFor(0);
        // The drawer fragment's root view is its ListView.
        ListView sections = (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // A null view is passed because the drawer's listener uses only the position.
        sections.performItemClick(null, position, position);
        // The 60 frames of 16 ms each advance the clock by 960 ms, and computeScroll moves the
        // drawer's slide on each frame.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides shut as frames are drawn
            idleFor(16);
            drawer.computeScroll();
        }
    }

    /** Taps a row of the list and gives back the Intent that it started. */
    Intent tapRow(int position) {
        list().performItemClick(list().getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnAllJobsAndListsTheDownloadedFeed() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        idleFor(100);
        // Before download() runs the queued task, the banner still shows its starting text.
        assertEquals("Start Finding Job", banner().getText().toString());
        download();

        assertEquals("All Jobs", activity.getSupportActionBar().getTitle());
        assertEquals(SECTION_ONE_ROWS, rows(list()));
        assertEquals("Got Some Data", banner().getText().toString());
        assertTrue(activity.getFileStreamPath(CACHE).exists());
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
        final ImageView thumb = (ImageView) list().getChildAt(0).findViewById(R.id.thumb);
        // waitFor polls up to 500 times, 10 ms apart, while the image loader's threads fetch the
        // thumbnail.
        waitFor(() -> thumb.getDrawable() != null);
    }

    @Test
    public void parsesEachItemAndKeepsTheRowsWhenADownloadFails() throws Exception {
        launch();
        RSSFeed feed = activity.feed;
        assertEquals(2, feed.getItemCount());
        assertEquals("Campus Drive at Pune", feed.getItem(0).getTitle());
        assertEquals("Mon, 05 Jan 2015 10:00:00 +0000", feed.getItem(0).getDate());
        assertTrue(feed.getItem(0).getDescription().contains("<a href=\"http://style-feed.example/apply/\">"));
        assertEquals("http://style-feed.example/wp-content/uploads/interview-200x300.png",
                feed.getItem(0).getImage());
        // The second item's description has no img tag, so the parser stores an empty image url.
        assertEquals("", feed.getItem(1).getImage());

        // This snapshot proves that a failed download leaves the cache file byte for byte
        // unchanged.
        byte[] cached = Files.readAllBytes(activity.getFileStreamPath(CACHE).toPath());
        tapSection(1); // Fashion: its feed is not served
        download();
        idleFor(2000);
        // A failed download yields an empty feed, yet the list keeps the rows it already showed.
        assertEquals(0, activity.feed.getItemCount());
        assertEquals(SECTION_ONE_ROWS, rows(list()));
        assertArrayEquals(cached, Files.readAllBytes(activity.getFileStreamPath(CACHE).toPath()));
    }

    @Test
    public void aDrawerSectionShowsTheCacheThenItsOwnFeed() throws Exception {
        launch();
        // This idles past the 1700 ms that the banner stays up after a load (checked at the end),
        // so the first section's banner work is finished before the tap.
        idleFor(1700);
        tapSection(9);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Job Fairs", activity.getSupportActionBar().getTitle());
        assertEquals(SECTION_ONE_ROWS, rows(list()));
        // Until the new section's download runs, the list still shows the first section's rows
        // under a "Loading..." banner.
        assertEquals("Loading...", banner().getText().toString());
        assertEquals(0xFFF44336, bannerColor());

        download();
        assertEquals("Mega Job Fair in Delhi | 07 JANUARY 15\n", rows(list()));
        assertEquals("Got Some Data", banner().getText().toString());
        // The banner is still visible 1699 ms after the load and is gone at 1700 ms.
        idleFor(1699);
        assertEquals(View.VISIBLE, banner().getVisibility());
        idleFor(1);
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    @Config(qualifiers = "de")
    public void anUnreadableCacheOrAGermanDeviceStillListsTheFeed() throws Exception {
        // A one-byte file is not a valid serialized feed, so reading it must fail without stopping
        // the launch.
        Files.write(RuntimeEnvironment.getApplication().getFileStreamPath(CACHE).toPath(), new byte[] {1});
        launch();
        // Under the German locale the month names come out in German, as in JANUAR.
        assertEquals("Campus Drive at Pune | 05 JANUAR 15\nWalk-in for Testers | 06 JANUAR 15\n",
                rows(list()));
    }

    @Test
    public void offlineWithACacheShowsTheCachedList() throws Exception {
        // The feed is parsed and stored before launch, which gives the offline start a cache to
        // read.
        cache(JOBS, CACHE);
        offline();
        activity = Robolectric.setupActivity(MainActivity.class);
        // The toast appears during setup, before the looper is idled.
        assertEquals("No connectivity! Reading last update...", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        assertEquals(SECTION_ONE_ROWS, rows(list()));
        assertEquals("No Internet Connection!", banner().getText().toString());
        assertEquals(0xFFF44336, bannerColor());
    }

    @Test
    public void offlineWithNoCacheOffersOnlyExit() {
        // With no cache file, going offline leaves only the dialog that exits the app.
        offline();
        assertOnlyExit(Robolectric.setupActivity(MainActivity.class), "Offcampus Placement");
    }

    @Test
    public void aTappedRowOpensItsDetailScreen() {
        launch();
        assertDetailStarted(activity, tapRow(1), 1);
    }

    @Test
    public void theDetailScreenShowsTheItemAndFollowsLinksInPlace() {
        launch();
        // The detail screen is built from the intent the row tap started, with its serialized feed
        // and position.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tapRow(0)).setup().get();
        WebView desc = (WebView) detail.findViewById(R.id.desc);
        String page = shadowOf(desc).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1>Campus Drive at Pune</h1>"));
        // The detail page uses the image url without the "-200x300" suffix that the list item's
        // image carries.
        assertTrue(page.contains("url(http://style-feed.example/wp-content/uploads/interview.png)"));
        assertTrue(page.contains("Freshers may <u>apply here</u> before Friday."));

        ProgressBar progress = (ProgressBar) detail.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(desc).getWebViewClient();
        // The WebViewClient's callbacks are called directly to show that the progress bar follows
        // page loading.
        client.onPageStarted(desc, "http://site.example/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(desc, "http://site.example/");
        assertEquals(View.GONE, progress.getVisibility());
        // Returning true means the link is loaded in this same WebView.
        assertTrue(client.shouldOverrideUrlLoading(desc, "http://style-feed.example/apply/"));
        assertEquals("http://style-feed.example/apply/", shadowOf(desc).getLastLoadedUrl());
    }

    @Test
    public void shareStartsAChooserWithTheTitleAndTheStoreLink() {
        launch();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tapRow(1)).setup().get();
        // The button and a direct call with a null view must produce the same chooser.
        detail.findViewById(R.id.buttonRefer).performClick();
        assertShare(shadowOf(detail).getNextStartedActivity());
        ((DetailFragment) detail.getSupportFragmentManager().getFragments().get(0))
                .func_refer_to_your_friend(null);
        assertShare(shadowOf(detail).getNextStartedActivity());
    }

    static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose your Network", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the title of item 1, followed by a line break.
        assertTrue(text.startsWith("Walk-in for Testers\n"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.fendelia.vegrecipesofindia"));
    }

    @Test
    public void theEleventhListShowsTheRatingDialog() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Data", 0).edit()
                .putString("name", "Jordan").putInt("count", 10).commit();
        // With a stored count of 10, the launch's list is the tenth display, so no dialog appears
        // yet.
        launch(); // the tenth display
        assertNull(ShadowDialog.getLatestDialog());

        // The dialog appears on the cached list, and the download that follows (the twelfth
        // display) creates no second dialog.
        tapSection(0); // the cached list is the eleventh display, the download the twelfth
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        download();
        assertTrue(rating == ShadowDialog.getLatestDialog());
        // "No" closes the dialog without starting anything.
        rating.findViewById(R.id.dialogno).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Storing 11 again brings the next list display back to the dialog.
        activity.getSharedPreferences("Data", 0).edit().putInt("count", 11).commit();
        tapSection(0);
        rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.dialogyes).performClick();
        assertFalse(rating.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // "Yes" opens a market details link for the app.
        assertEquals("market://details?id=com.example.offcampus", market.getDataString());
    }

    @Test
    public void theMenuHoldsSettingsOnlyWhileTheDrawerIsClosed() {
        launch();
        RoboMenu menu = new RoboMenu(activity);
        // The settings item is handled and the title is left unchanged.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertEquals("All Jobs", activity.getSupportActionBar().getTitle());

        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Opening the drawer rebuilds the menu with no items, through the drawer listener and
        // isDrawerOpen.
        idleFor(0);
        RoboMenu drawerMenu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(drawerMenu);
        assertEquals(0, drawerMenu.size());
    }
}
