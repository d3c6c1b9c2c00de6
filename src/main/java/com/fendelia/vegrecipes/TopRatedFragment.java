/*
 * Shows one recipe feed as a list, using the "url" and "file" arguments set by the pager. When the
 * view is created, Refresh_list picks one of four paths from the network state and whether a cache
 * exists: exit dialog, cached feed only, download only, or cached feed then download.
 * AsyncLoadXMLFeed parses the feed off the main thread and writes a non-empty result to the
 * private cache file. It then calls startLisActivity on the main thread, which builds the list
 * over the feed field and also counts list displays in shared preferences for a rating prompt. The
 * feed field is shared by all of these and replaced by each load.
 */
package com.fendelia.vegrecipes;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class TopRatedFragment extends Fragment {

	/**
	 * Set in onAttach, which runs before onCreateView, so Refresh_list and the file helpers can
	 * use it.
	 */
	protected FragmentActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (FragmentActivity) activity;
	}

	/**
	 * Filled from the "url" argument. The feed field below holds the most recent feed read from
	 * cache or downloaded.
	 */
	String RSSFEEDURL = "";
	RSSFeed feed;

	ListView lv;
	CustomListAdapter adapter;
	ProgressBar progress;
	String fileName;

	public TopRatedFragment() {
	}

	View rootView;
	static TextView tvs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_top_rated, container,
				false);
		progress = (ProgressBar) rootView.findViewById(R.id.progressBar);
		progress.setVisibility(View.GONE);

		Log.d("ok", "feed founder start");

		// Both keys must be set by whoever creates the fragment; the pager always supplies them.
		RSSFEEDURL = getArguments().getString("url");
		fileName = getArguments().getString("file");

		// This runs on every view creation, so a page whose view was destroyed and rebuilt loads
		// again from cache and network.
		Refresh_list();

		return rootView;
	}

	/**
	 * Stores the whole RSSFeed through Java serialization, so RSSFeed and its items must stay
	 * Serializable. MODE_PRIVATE replaces any earlier file content. Errors are only printed.
	 */
	private void WriteFeed(RSSFeed data) {
		// Write feed data to file at fileName
		FileOutputStream fOut = null;
		try {

			fOut = mActivity.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream osw = new ObjectOutputStream(fOut);
			osw.writeObject(data);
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
	 * Checks that the file exists using the fileName field but opens the fName parameter; every
	 * caller passes fileName, so both refer to the same file. Returns null when the file is
	 * missing or cannot be read back as an RSSFeed.
	 */
	private RSSFeed ReadFeed(String fName) {
		FileInputStream fIn = null;

		RSSFeed feed = null;
		// specify the path to file

		File file = mActivity.getBaseContext().getFileStreamPath(fileName);
		if (file.exists() == false) {
			return null;
		}

		try {
			fIn = mActivity.openFileInput(fName);
			ObjectInputStream isr = new ObjectInputStream(fIn);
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

	// //////////////////////////////// List activity ////////////////////////

	// //Refresh list View
	public void Refresh_list() {
		File file = mActivity.getBaseContext().getFileStreamPath(fileName);
		Log.d("ok", "conmgr");
		ConnectivityManager conMgr = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so this branch is the
		// offline case.
		if (conMgr.getActiveNetworkInfo() == null) {
			Log.d("ok", "conmgr null");
			if (file.exists() == false) {
				Log.d("ok", "file not exists:OFFline");
				// Offline with no cache leaves nothing to show. The dialog cannot be dismissed,
				// and its only button finishes the host activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage(
						"Unable to reach server, \nPlease check your connectivity.")
						.setTitle("VegRecipesofIndia").setCancelable(false)
						.setPositiveButton("Exit",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										mActivity.finish();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();

			} else {

				Log.d("ok", "file not exists:ONline");
				Toast toast = Toast.makeText(mActivity,
						"No connectivity! Reading last update...",
						Toast.LENGTH_LONG);
				toast.show();
				// Show the cached feed after a short delay
				Handler handler = new Handler();
				Runnable create = new Runnable() {
					public void run() {
						feed = ReadFeed(fileName);
						startLisActivity(feed);
					}
				};

				// postDelayed runs the read on the main thread 100 ms later, after onCreateView
				// has returned the root view that startLisActivity searches.
				handler.postDelayed(create, 100);

				Log.d("ok", "Start2");

			}

		} else {
			Log.d("ok", "Start3");

			if (file.exists() == false) {

				// First load with a network and no cache. The bar stays visible until
				// onPostExecute hides it; the posted runnable has an empty body.
				progress.setVisibility(View.VISIBLE);
				Handler handlerProgress = new Handler();
				Runnable create = new Runnable() {
					public void run() {
					}
				};
				handlerProgress.postDelayed(create, 100);
				// Each call uses a new task instance because an AsyncTask can run only once.
				new AsyncLoadXMLFeed().execute();
				Log.d("test5", "step 1");
			} else {
				// show the cached feed, then refresh it from the network
				Log.d("ok", "Start3.5");
				Handler handler = new Handler();
				Runnable create = new Runnable() {
					public void run() {
						Log.d("test5", "step 2");
						feed = ReadFeed(fileName);
						startLisActivity(feed);
						// The download starts after the cached feed is on screen. onPostExecute
						// then rebuilds the list with the fresh feed when one arrives.
						new AsyncLoadXMLFeed().execute();
					}
				};

				handler.postDelayed(create, 100);
			}
		}
	}

	// ---open list interface---//
	public void startLisActivity(RSSFeed feed) {
		// A delayed runnable or a download may end after the user has left the screen and the
		// fragment has lost its activity: there is nothing to show then.
		if (getActivity() == null) {
			return;
		}
		try {
			// A null feed, from a missing or unreadable cache or a failed download, throws here.
			// The catch below absorbs it, the list stays as it was, and the preference counting
			// after the catch still runs.
			if (feed.getItemCount() != 0) {
				lv = (ListView) rootView.findViewById(R.id.listView);
				// A fresh adapter is set on every call, so the list shows whatever the feed field
				// holds at that moment and keeps it.
				adapter = new CustomListAdapter(mActivity);
				lv.setAdapter(adapter);

				// Requires the host activity to be an ActionBarActivity.
				final ActionBar actionBar = ((ActionBarActivity) getActivity())
						.getSupportActionBar();
				lv.setOnScrollListener(new AbsListView.OnScrollListener() {
					private int mLastFirstVisibleItem;

					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
					}

					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						if (mLastFirstVisibleItem < firstVisibleItem) {
							if (actionBar.isShowing()) {
							}
						}
						if (mLastFirstVisibleItem > firstVisibleItem) {
							if (!actionBar.isShowing()) {
							}
						}
						// Keeps the last first-visible position so the next call can tell
						// scrolling down from scrolling up, for example 3 then 5 means moving
						// down.
						mLastFirstVisibleItem = firstVisibleItem;
					}
				});

				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					@TargetApi(Build.VERSION_CODES.LOLLIPOP)
					public void onItemClick(AdapterView<?> parent,
							final View view, final int position, long id) {

						{
							// get the center for the clipping circle
							int cx = view.getWidth() / 2;
							int cy = view.getHeight() / 2;

							// get the final radius for the clipping circle
							int finalRadius = Math.max(view.getWidth(),
									view.getHeight());
							// ViewAnimationUtils.createCircularReveal exists only from Lollipop
							// on. Both branches start the same detail Intent.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								// create the animator for this view (the start
								// radius is zero)
								Animator anim = ViewAnimationUtils
										.createCircularReveal(view, cx, cy,
												0, finalRadius);
								view.setVisibility(View.VISIBLE);

								anim.start();
								Bundle bundle = new Bundle();
								// This feed is the argument passed to startLisActivity, which
								// callers take from the field. The detail screen receives the
								// whole feed serialized plus the tapped index as "pos".
								bundle.putSerializable("feed", feed);
								Intent detail = new Intent(getActivity(),
										DetailActivity.class);
								detail.putExtras(bundle);
								detail.putExtra("pos", position);
								startActivity(detail);
								mActivity.overridePendingTransition(
										R.anim.left_to_right,
										R.anim.right_to_left);

							} else {
								Bundle bundle = new Bundle();
								bundle.putSerializable("feed", feed);
								Intent detail = new Intent(getActivity(),
										DetailActivity.class);
								detail.putExtras(bundle);
								detail.putExtra("pos", position);
								startActivity(detail);
								mActivity.overridePendingTransition(
										R.anim.left_to_right,
										R.anim.right_to_left);

							}
						}
					}
				});

			}
		} catch (Exception e) {
			Log.d("Error", "Got u");
		}
		// ---open alert dialog--//
		int idName = 1;
		// The count lives in the "Data" preferences shared by every tab. On the very first call
		// "name" is absent and idName stays 1, so the n-th list display in any tab reads n. For
		// example, the 21st display reads 21 and shows the rating dialog.
		SharedPreferences prefs = getActivity().getSharedPreferences("Data",
				Context.MODE_PRIVATE);

		if (!(prefs.getString("name", null) == null)) {
			idName = prefs.getInt("count", 0);// 0 is the default value.
			Log.d("shared Preference", Integer.toString(idName));

		}
		SharedPreferences.Editor editor = getActivity().getSharedPreferences(
				"Data", Context.MODE_PRIVATE).edit();
		// Only whether this key is present is ever checked, not its value.
		editor.putString("name", "Tessa");
		// The rating dialog appears when the stored count is exactly 21, and its suggest variant at
		// 31. The count grows on every list display, so each is shown once.
		if (idName == 21 || idName == 31) {
			final Dialog mDialog = new Dialog(getActivity());
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.activity_main_activity2);
			TextView ok = (TextView) mDialog.findViewById(R.id.dialogyes);

			TextView cancel = (TextView) mDialog.findViewById(R.id.dialogno);
			TextView dialogMessage = (TextView) mDialog
					.findViewById(R.id.dialogMessage);
			// At 31 the same layout gets suggestion texts, but the ok button still opens the store
			// listing below.
			if (idName == 31) {
				cancel.setText("I don't want to Suggest");
				dialogMessage
						.setText("Suggest Us What else you want form this app");
				ok.setText("Suggest Now");
			}

			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
					Intent goToMarket = new Intent(Intent.ACTION_VIEW)
							.setData(Uri
									.parse("market://details?id=com.fendelia.vegrecipes"));
					// The market: scheme throws ActivityNotFoundException when no store app
					// handles it, so the catch retries with the store's web page.
					try {
						startActivity(goToMarket);
					} catch (Exception e) {
						goToMarket
								.setData(Uri
										.parse("https://play.google.com/store/apps/details?id=com.fendelia.vegrecipes"));
						startActivity(goToMarket);
					}
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();

				}
			});
			// Copies the dialog window's current attributes and widens both dimensions so the
			// dialog fills the screen.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(mDialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			mDialog.getWindow().setAttributes(lp);
			mDialog.show();
		}
		// Saved with commit, which writes synchronously, on every call that has an activity,
		// including when the feed was empty.
		idName++;
		editor.putInt("count", idName);
		editor.commit();
	}

	// ---custom adapter from BaseAdapter
	class CustomListAdapter extends BaseAdapter {

		/**
		 * Read once while the adapter is being built, so startLisActivity must assign the feed
		 * field before creating the adapter.
		 */
		private final RSSFeed feed = TopRatedFragment.this.feed;
		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;

		public CustomListAdapter(Activity activity) {
			layoutInflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			// The feed the fragment held when this adapter was made, so a later download that
			// fails or is still running on its thread leaves the rows as they are.
			return feed.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a feed item; the click listener uses the
			// position to index the feed.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = convertView;
			// A recycled row is reused when the list offers one, so every view in it must be set
			// again for the new position.
			if (listItem == null) {
				listItem = layoutInflater.inflate(R.layout.list_item, null);
			}

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			TextView tvDate = (TextView) listItem.findViewById(R.id.date);

			// Both typefaces are loaded from assets on each row bind, so getActivity must be
			// non-null while the list draws.
			Typeface light = Typeface.createFromAsset(getActivity().getAssets(),
					"Aleo-Light.otf");
			Typeface regular = Typeface.createFromAsset(getActivity().getAssets(),
					"Aleo-Regular.otf");
			tvTitle.setTypeface(light);
			tvDate.setTypeface(regular);
			// download and set image
			imageLoader.DisplayImage(feed.getItem(position).getImage()
					.replace("-200x300", ""), iv);
			// Capitalizes only the first character, for example "aloo gobi" becomes "Aloo gobi".
			// An empty title would throw here.
			String upperString = feed.getItem(position).getTitle().substring(0, 1)
					.toUpperCase()
					+ feed.getItem(position).getTitle().substring(1);
			tvTitle.setText(upperString);
			try {
				// Reads the English day and month names of RSS dates under any locale; on failure
				// the date view keeps its previous text.
				DateFormat formatter = new SimpleDateFormat(
						"EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
				Date date = formatter.parse(feed.getItem(position).getDate());
				// The output pattern uses the default locale and gives a two-digit day, the full
				// month name and a two-digit year, all uppercased.
				Format formatt = new SimpleDateFormat("dd MMMM yy");
				String s = formatt.format(date);
				tvDate.setText(s.toUpperCase());
			} catch (ParseException e) {
				e.printStackTrace();

			}

			return listItem;
		}

	}

	// ---Download XML file from the internet---//
	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			Log.d("ok", "feed Dom");
			DOMParser myParser = new DOMParser();
			Log.d("ok", "feed Dom");
			// Overwrites the feed field from the background thread; the adapter on screen keeps
			// its own feed, and an empty result leaves the list as it is.
			feed = myParser.parseXml(RSSFEEDURL);
			Log.d("ok", "feeds");

			try {
				// Only a non-null feed with items is cached, so a failed or empty download keeps
				// the previous cache file.
				if (feed != null) {
					if (feed.getItemCount() > 0) {
						WriteFeed(feed);
						Log.d("ok", "feeds found all");
					}
				}
			} catch (Exception e) {
				Log.d("ok", "Got error");

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground, so views can be touched here. A failed
			// download still reaches this point and still adds to the rating count.
			super.onPostExecute(result);
			Log.d("ok", "feeds found end all");
			progress.setVisibility(View.GONE);
			startLisActivity(feed);

		}
	}
}
