package com.fendelia.vegrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import feedsite.FeedSite;
import parser.DOMParser;
import parser.RSSFeed;

/**
 * What the tests share: the feed-site stand-in, waiting for the app's background work, the
 * network switch, a cache file, and reading the rows that a list shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String JOBS = "http://style-feed.example/feed/";
    static final String RECIPES = "http://feeds.feedburner.com/vegrecipesofindia";

    private static FeedSite site;

    @BeforeClass
    public static void startSite() throws Exception {
        site = FeedSite.start();
    }

    @AfterClass
    public static void stopSite() {
        site.stop();
    }

    private PausedExecutorService tasks;

    /** The app's AsyncTasks wait in a queue until download() runs them. */
    @Before
    public void queueTasks() {
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the queued AsyncTasks, each doInBackground on a real thread, then their onPostExecute. */
    void download() {
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; images load on real threads meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Stores the feed at url in the cache file, as the app's own download does. */
    static void cache(String url, String file) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
                RuntimeEnvironment.getApplication().getFileStreamPath(file)))) {
            out.writeObject(new DOMParser().parseXml(url));
        }
    }

    /** The offline dialog with no cache: it can't be cancelled and its Exit button finishes. */
    static void assertOnlyExit(Activity activity, String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals("Unable to reach server, \nPlease check your connectivity.",
                shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(activity.isFinishing());
    }

    /** A tapped row opens DetailActivity with the whole feed of two items and its position. */
    static void assertDetailStarted(Activity activity, Intent intent, int position) {
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("pos", -1));
        assertEquals(2, ((RSSFeed) intent.getSerializableExtra("feed")).getItemCount());
        assertEquals(R.anim.left_to_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_to_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    /** The rows that the list shows, each as "title | date". */
    static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.title)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.date)).getText()).append('\n');
        }
        return rows.toString();
    }
}
