/*
 * Shows a drawer-driven list of RSS feed items: each drawer section picks a feed URL, the last
 * downloaded feed is cached in one private file, and tapping an item opens a detail screen.
 * Selecting a drawer entry puts in a PlaceholderFragment whose onAttach calls onSectionAttached,
 * which sets the title and URL and then calls Refresh_list. Refresh_list chooses between the cache
 * and the network based on connectivity and whether the cache file exists. AsyncLoadXMLFeed
 * downloads on a worker thread, stores the result in the shared feed field and the cache, then
 * calls startLisActivity on the UI thread. The adapter reads the feed field, and the static tvs
 * banner is shared with the fragment that assigns it.
 */
package com.fendelia.vegrecipes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseAnalytics;

import image.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import parser.DOMParser;
import parser.RSSFeed;

public class MainActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Starting feed URL. onSectionAttached overwrites it, and AsyncLoadXMLFeed reads it when its
     * background work begins, so the section chosen last before that moment decides what is
     * fetched.
     */
    String RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default?alt=rss";

    /**
     * Action bar title. It starts as the activity title and changes per section, and Refresh_list
     * compares it with All Jobs to decide whether to show the loading banner.
     */
    private CharSequence mTitle;
    /**
     * Status banner held in a static field. PlaceholderFragment.onCreateView assigns it,
     * Refresh_list may look it up again from the activity's views, and the posted runnables and
     * onPostExecute write to it.
     */
    static TextView tvs;

    //This variable is used for the Navigation Drawer
    private NavigationDrawerFragment mNavigationDrawerFragment;

    //These Variables are used for the List
    RSSFeed feed;
    /**
     * Name of the single private cache file. Refresh_list sets it before any read or write, so
     * WriteFeed and ReadFeed depend on Refresh_list having run first.
     */
    String fileName;
    ListView lv;
    CustomListAdapter adapter;


    /**
     * First method to get called when this activity is created
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("I", "test");
        // Reports the app open to Parse analytics using the launching intent.
        ParseAnalytics.trackAppOpenedInBackground(getIntent());
        // The drawer fragment is declared in activity_main, so it can be looked up by id right
        // after setContentView.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Keeps the activity title until a section supplies its own.
        mTitle = getTitle();
        // Binds the drawer fragment to the DrawerLayout; section choices then come back through
        // onNavigationDrawerItemSelected.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Facebook app event logging is activated here and deactivated in onPause, so the two
        // calls bracket each period the activity is in the foreground.
        AppEventsLogger.activateApp(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
    /**
     * Binds the list to the loaded feed and makes item taps open DetailActivity. It also loads a
     * banner ad and counts how many times a non-empty feed has been shown, showing a full-screen
     * prompt when the stored count reads 11.
     */
    private void startLisActivity(final RSSFeed feed) {
        Toast.makeText(getApplicationContext(), "msg msg found", Toast.LENGTH_LONG).show();
        // Everything, including the counter update, is skipped when the feed is missing (an
        // unreadable cache) or has no items.
        if (feed != null && feed.getItemCount() != 0) {
            lv = (ListView) findViewById(R.id.listView);
            // The adapter reads the activity's feed field rather than this parameter; every caller
            // passes that field, so both refer to the same feed.
            adapter = new CustomListAdapter(MainActivity.this);
            lv.setAdapter(adapter);
            Log.d("ok", "not found");

            // Each tap passes the whole feed, serialized into the extras, plus the tapped
            // position, so DetailActivity can show that item without reloading.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    Bundle bun = new Bundle();
                    bun.putSerializable("feed", feed);

                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);

                    intent.putExtras(bun);
                    intent.putExtra("pos", position);
                    MainActivity.this.startActivity(intent);
                    // Replaces the default transition with the left_to_right and right_to_left
                    // animations; it must come straight after startActivity to apply to it.
                    MainActivity.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                }
            });
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


            // Stays 1 for the first counted display, when no name key has been saved yet.
            int idName = 1;

            SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
            // The name key only marks that the counter has been saved before; the count itself
            // comes from the count key.
            if (prefs.getString("name", null) != null) {
                idName = prefs.getInt("count", 0);
                Log.d("shared Preference", Integer.toString(idName));
            }
            // Opens an editor; nothing is stored until commit at the end of this block.
            SharedPreferences.Editor editor = getSharedPreferences("Data", MODE_PRIVATE).edit();
            editor.putString("name", "Jordan");

            // Counter trace: the first call finds no name key, uses 1 and stores 2; the next call
            // reads 2 and stores 3. So the call that reads 11 is the eleventh non-empty display,
            // which shows the rating dialog, and the nineteenth shows its suggest variant; the
            // stored count only grows afterwards.
            if (idName == 11 || idName == 19) {
                final Dialog mDialog = new Dialog(this);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.activity_main_activity2);
                TextView ok = (TextView) mDialog.findViewById(R.id.dialogyes);
                TextView cancel = (TextView) mDialog.findViewById(R.id.dialogno);
                TextView dialogMessage = (TextView) mDialog.findViewById(R.id.dialogMessage);

                if (idName == 19) {
                    cancel.setText("I don't want to Suggest");
                    dialogMessage.setText("Suggest Us What else you want form this app");
                    ok.setText("Suggest Now");
                }

                // The positive button closes the dialog and opens a store listing through an
                // ACTION_VIEW intent on a market URI.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.cancel();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=com.example.offcampus"));
                        startActivity(i);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.cancel();
                    }
                });
//Make the dialog fill the screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copies the dialog window's current attributes first, so that only the width and
                // height change.
                lp.copyFrom(mDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                mDialog.getWindow().setAttributes(lp);
                mDialog.show();
            }
            // The incremented count is committed synchronously on every non-empty display, whether
            // or not the dialog was shown.
            idName += 1;
            editor.putInt("count", idName);
            editor.commit();
        }

    }

    /**
     * Adapter for the feed list. Its count and rows come from the activity's feed field at the
     * moment the adapter is made, so a later download that fails or is still running on its
     * thread does not change the rows under the list.
     */
    class CustomListAdapter extends BaseAdapter {

        private final RSSFeed feed = MainActivity.this.feed;

        private LayoutInflater layoutInflater;
        public ImageLoader imageLoader;

        public CustomListAdapter(MainActivity activity) {
            layoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One ImageLoader per adapter serves the row thumbnails, built on the application
            // context.
            imageLoader = new ImageLoader(activity.getApplicationContext());

        }

        @Override
        public int getCount() {
            return feed.getItemCount();

        }

        @Override
        public Object getItem(int location) {
            // Returns the boxed position, not a feed item; code that needs the item uses
            // feed.getItem(position).
            return location;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            // Reuses the recycled row when one is given and inflates list_item only otherwise.
            // Inflating without a parent drops the root element's XML layout parameters.
            if (vi == null)
                vi = layoutInflater.inflate(R.layout.list_item, null);
            ImageView iv = (ImageView) vi.findViewById(R.id.thumb);
            TextView tva = (TextView) vi.findViewById(R.id.title);
            TextView tvb = (TextView) vi.findViewById(R.id.date);
            // The typeface is created from assets on every row bind; the title and the date both
            // use it.
            Typeface face = Typeface.createFromAsset(getAssets(),
                    "Aleo-Regular.otf");
            tva.setTypeface(face);
            tvb.setTypeface(face);
            imageLoader.DisplayImage(feed.getItem(position).getImage(), iv);
            tva.setText(feed.getItem(position).getTitle());

            // Reformats the RSS date. The input pattern reads weekday, day, short month, year and
            // time from the start of the string, in English as RSS dates are, and DateFormat.parse
            // ignores any trailing zone text. The output keeps day, full month name and two-digit
            // year, upper-cased, with month names in the default locale. If parsing fails, the
            // exception is printed and the date view is not updated.
            try {
                DateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                Date date = formatter.parse(feed.getItem(position).getDate());
                Format formatt = new SimpleDateFormat("dd MMMM yy");
                String s = formatt.format(date);
                tvb.setText(s.toUpperCase());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return vi;
}

    }

    /**
     * Loads the feed from the server and writes it to the local cache
     **/
    private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
        /**
         * Runs off the UI thread. It parses the feed at the current RSSFEEDURL into the shared
         * feed field and writes the cache only when the result is non-null and has items, so a
         * failed or empty download never replaces the stored file.
         */
        @Override
        protected Void doInBackground(Void... params) {

            Log.d("ok", "feed Dom");
            DOMParser myParser = new DOMParser();
            Log.d("ok", "feed Dom");
            feed = myParser.parseXml(RSSFEEDURL);
            Log.d("ok", "feeds");
            if ((feed != null && feed.getItemCount() > 0))
            {
                WriteFeed(feed);
                Log.d("ok", "feeds found");
            }

            return null;
        }
        /**
         * Runs on the UI thread after the download: shows a green banner, hides it after 1700 ms,
         * and rebuilds the list from whatever feed now holds.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("ok", "feeds found enf");
            tvs.setVisibility(View.VISIBLE);
            tvs.setText("Got Some Data");
            tvs.setBackgroundColor(Color.parseColor("#8BC34A"));
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    tvs.setVisibility(View.GONE);
                }
            }, 1700);
            // An empty result makes startLisActivity return without touching the list, so the
            // earlier rows stay on screen.
            startLisActivity(feed);
        }
    }
    /**
     * Serializes the feed into the private cache file named by fileName, replacing any earlier
     * contents because MODE_PRIVATE truncates. Any exception is printed and swallowed, so callers
     * cannot tell whether the write succeeded.
     */
    private void WriteFeed(RSSFeed feed) {

        FileOutputStream fOut = null;
        ObjectOutputStream osw = null;

        try {
            fOut = openFileOutput(fileName, MODE_PRIVATE);
            osw = new ObjectOutputStream(fOut);
            osw.writeObject(feed);
            osw.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deserializes the cached feed, returning null when the file is absent or reading fails. The
     * existence check uses the fileName field while the open uses fName; both shown callers pass
     * fileName, so the two name the same file.
     */
    private RSSFeed ReadFeed(String fName) {

        FileInputStream fIn = null;
        ObjectInputStream isr = null;
        RSSFeed feed = null;

        File file = getBaseContext().getFileStreamPath(fileName);
        if (!file.exists()) {
            return null;
        } else {
            try {

                fIn = openFileInput(fName);
                isr = new ObjectInputStream(fIn);
                feed = (RSSFeed) isr.readObject();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                try {
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return feed;
        }
    }

    /**
     * Replaces the content container with a new PlaceholderFragment numbered drawer position plus
     * one, so position 0 becomes section 1. Attaching that fragment then triggers
     * onSectionAttached.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Log.d("List clicked", "times");
        fragmentManager.beginTransaction()
                .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    /**
     * Maps section numbers 1 to 20 to a title and a feed URL; any other number leaves both
     * unchanged. Refresh_list runs afterwards in every case, so each section switch reloads the
     * list.
     */
    public void onSectionAttached(int number) {
        switch (number) {
            case 1:
                mTitle = getString(R.string.title_section1);
            RSSFEEDURL = "http://style-feed.example/feed/";
                break;
            case 2:
                mTitle = getString(R.string.title_section2);
                RSSFEEDURL = "http://style-feed.example/category/fashion/feed/";
                break;
            case 3:
                mTitle = getString(R.string.title_section3);
                RSSFEEDURL = "http://style-feed.example/category/beauty/feed/";
                break;
            case 4:
                mTitle = getString(R.string.title_section4);
                RSSFEEDURL = "http://style-feed.example/category/his/feed/";
                break;
            case 5:
                mTitle = getString(R.string.title_section5);
                RSSFEEDURL = "http://style-feed.example/category/lifestylestories/feed/";
                break;
            case 6:
                mTitle = getString(R.string.title_section6);
                RSSFEEDURL = "http://style-feed.example/category/outfitposts/feed/";
                break;
            case 7:
                mTitle = getString(R.string.title_section7);
                RSSFEEDURL = "http://style-feed.example/category/celebrities-2/feed/";
                break;
            case 8:
                mTitle = getString(R.string.title_section8);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/B.Tech%2FB.E%2FM.Tech?alt=rss";
                break;
            case 9:
                mTitle = getString(R.string.title_section9);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/B.Tech%2FB.E%2FM.Tech?alt=rss";
                break;
            case 10:
                mTitle = getString(R.string.title_section10);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/Job%20Fairs?alt=rss";
                break;
            case 11:
                mTitle = getString(R.string.title_section11);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/M.Sc?alt=rss";
                break;
            case 12:
                mTitle = getString(R.string.title_section12);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/Fresher?alt=rss";
                break;
            case 13:
                mTitle = getString(R.string.title_section13);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/BBA?alt=rss";
                break;
            case 14:
                mTitle = getString(R.string.title_section14);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/BCA?alt=rss";
                break;
            case 15:
                mTitle = getString(R.string.title_section15);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/M.Com?alt=rss";
                break;
            case 16:
                mTitle = getString(R.string.title_section16);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/Diploma%20Holders?alt=rss";
                break;
            case 17:
                mTitle = getString(R.string.title_section17);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/Experienced%20Job?alt=rss";
                break;
            case 18:
                mTitle = getString(R.string.title_section18);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/Joint%20Campus?alt=rss";
                break;
            case 19:
                mTitle = getString(R.string.title_section19);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/Faculty%20Jobs?alt=rss";
                break;
            case 20:
                mTitle = getString(R.string.title_section20);
                RSSFEEDURL = "http://www.jobs-feed.example/feeds/posts/default/-/MBBS?alt=rss";
                break;
        }       Refresh_list();
    }

    /**
     * Shows the current section title; it is called from onCreateOptionsMenu, so the title updates
     * whenever the menu is rebuilt.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Chooses how to fill the list. With no network and no cache, a non-cancelable dialog appears
     * whose only button finishes the activity. With no network but a cache, the cached feed is
     * shown under a red banner. With a network and no cache, a banner appears and a download
     * starts. With both, the cached feed is shown first and then a fresh one is downloaded.
     */
    public void Refresh_list() {
        // One cache file is shared by all sections, so the cached list shown first is whichever
        // feed was last downloaded with items, which may be from another section.
        fileName = "offCampusFeedN.td";

        File file = getBaseContext().getFileStreamPath(fileName);
        Log.d("ok", "conmgr");
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is treated as offline.
        if (conMgr.getActiveNetworkInfo() == null) {
            Log.d("ok", "conmgr null");
            if (!file.exists()) {
                Log.d("ok", "file not exists:OFFline");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Unable to reach server, \nPlease check your connectivity.").setTitle("Offcampus Placement").setCancelable(false).setPositiveButton("Exit", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int id) {

                        MainActivity.this.finish();

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                Log.d("ok", "file not exists:ONline");
                Toast toast = Toast.makeText(this, "No connectivity! Reading last update...", Toast.LENGTH_LONG);
                toast.show();

                // UI work is posted with a 100 ms delay; this method runs from the fragment's
                // onAttach, which comes before the onCreateView that assigns tvs.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        feed = ReadFeed(fileName);
                        startLisActivity(feed);
                        tvs.setVisibility(View.VISIBLE);
                        tvs.setText("No Internet Connection!");
                        tvs.setBackgroundColor(Color.parseColor("#F44336"));

                    }
                }, 100);
                Log.d("ok", "Start2");
            }
        }
        else {
            Log.d("ok", "Start3");
            if (!file.exists()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Unlike the other branches, this one looks tvs up again from the
                        // activity's views before writing to it.
                        tvs = (TextView) findViewById(R.id.myTextViewInXml);
                        tvs.setVisibility(View.VISIBLE);
                        tvs.setText("Start Finding Job");
                    }
                }, 100);
                // Starts the download at once, not after the delay; its onPostExecute shows the
                // list once data arrives.
                new AsyncLoadXMLFeed().execute();

            } else {
                Log.d("ok", "Start3.5");
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        Log.d("ok", "Start5");
                        feed = ReadFeed(fileName);
                        startLisActivity(feed);
                         Log.d("hjdjkjdf",mTitle.toString());
                        // The loading banner is skipped only when the title equals All Jobs
                        // exactly.
                        if (!mTitle.toString().equals("All Jobs")) {
                            tvs.setVisibility(View.VISIBLE);
                            tvs.setText("Loading...");
                            tvs.setBackgroundColor(Color.parseColor("#F44336"));
                        }
                        new AsyncLoadXMLFeed().execute();
                    }
                }, 100);


            }
        }
    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Stores the section number in the arguments bundle, which the framework keeps when
            // the fragment is recreated, so onAttach can read it again.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            // Publishes this fragment's banner into the activity's static tvs, replacing the
            // banner of any earlier fragment.
            tvs = (TextView) rootView.findViewById(R.id.myTextViewInXml);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // The host is cast directly, so it must be a MainActivity. Attaching hands the section
            // number to onSectionAttached, which starts loading that section's feed.
            super.onAttach(activity);
            ((MainActivity) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }
}
