/*
 * Shows one feed item as a styled HTML page in a WebView, with a button that shares the item's
 * title. onCreate reads the feed and position from the fragment arguments, and onCreateView
 * depends on both when it builds the page. The item description first goes through
 * changeHTMLFormat, then is wrapped in inline CSS with a header image and the title. A nested
 * WebViewClient shows the progress bar while a page loads and hides it once loading ends.
 */
package com.fendelia.vegrecipes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import image.ImageLoader;

import parser.RSSFeed;

@SuppressWarnings("deprecation")
public class DetailFragment extends Fragment{

	private int fPos = 0;
	RSSFeed fFeed = null;

	private WebView desc;
	private ProgressBar progress;

	public ImageLoader imageLoader;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() returns null if no arguments were set, so the fragment must be created
		// with a Bundle holding "feed" and "pos".
		fFeed = (RSSFeed) getArguments().getSerializable("feed");

		// getInt returns 0 when "pos" is absent, so the first item is shown by default.
		fPos = getArguments().getInt("pos");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.detail_fragment, container, false);

		progress = (ProgressBar) v.findViewById(R.id.progressBar);
		desc = (WebView) v.findViewById(R.id.desc);
		desc.setWebViewClient(new MyWebViewClient());

		final WebSettings ws = desc.getSettings();
		ws.setLightTouchEnabled(false);
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setLoadWithOverviewMode(true);
		ws.setUseWideViewPort(true);

		progress.setProgress(0);

		// TEXT_AUTOSIZING is only available from KitKat (API 19), so older versions fall back to
		// NORMAL.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		else {
			ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}

		ws.setBuiltInZoomControls(true);

		ws.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");

		String reformated = changeHTMLFormat(fFeed.getItem(fPos)
				.getDescription());

		// The header image URL has "-200x300" removed, so "dal-200x300.jpg" becomes "dal.jpg". The
		// CSS hides the last paragraph and feedflare blocks, and the trailing line breaks add
		// space at the bottom of the page.
		String page = "<html><head><style type=\"text/css\"> "
				+ "body{ font-family: \"PT Serif\",Georgia,Times,\"Times New Roman\",serif!important;} "
				+ " body{margin:0px}"
				+ " p{padding-top: 1.0em; padding-bottom: 1.0em;}"
				+ " p,h1,h2,h3,ul,ol,div{ padding-left:10px;padding-right:10px;}"
				+ " a {text-decoration:none!important;}"
				+ ".ERSTopRight{display:none;}.ERSTimeHeading{font-weight:bold;}"
				+ "h2{text-transform:capitalize;font-size: 50px;}p::first-letter {\n"
				+ "   text-transform:uppercase;\n"
				+ "} "
				+ ".ERSRatingOuter{display:none;}"
				+ ".divERSHeadItems{padding:8px;padding-bottom:35px;padding-top:35px;}"
				+ ".divERSHeadItems > div{font-weight:bold;}"
				+ ".divERSHeadItems > div span{font-weight:normal;}"
				+ ".ERSIngredientsHeader{font-size: 50px; font-weight:bold;padding-top:50px;padding-bottom:50px;}"
				+ ".ERSSectionHead::first-letter{text-transform:uppercase;}"
				+ ".ERSSectionHead{padding-top:50px; font-weight:bold;}"
				+ ".ERSInstructionsHeader{font-size: 50px; font-weight:bold;padding-top:50px;padding-bottom:40px;}"
				+ " ol li{margin-left:35px;}"
				+ " .size-full{width:100%;height:700px;}"
				+ "p:last-of-type{display:none;}" + " .feedflare{display:none;}"
				+ " a{text-decoration:none!important}"
				+ " h1{text-transform:capitalize;font-size: 60px;}"
				+ " </style></head><body> <div class='all'><div style=\"\n"
				+ "    background-image: url(" + fFeed.getItem(fPos).getImage().replace("-200x300","") + ");\n"
				+ "    background-size: cover;height:700px;width:102%;padding-left:-20px!important;padding-right:-20px!important;margin:-20px\n"
				+ "\"></div><h1>" + fFeed.getItem(fPos).getTitle() + "</h1>"
				+ reformated + "<br/>" + "<br/>" + "<br/>" + "<br/>" + "<br/>"
				+ "<br/>" + "<br/>" + "<br/>" + "</body></html>";

		// The base URL lets relative links and image paths in the description resolve against that
		// host.
		desc.loadDataWithBaseURL("http://site.example/", page, "text/html",
				"UTF-8", null);
		
		Button btn=(Button) v.findViewById(R.id.buttonRefer);
		Typeface regular = Typeface.createFromAsset(getActivity().getAssets(),
				"Aleo-Regular.otf");
		btn.setTypeface(regular);
		// Builds the same plain-text share intent as func_refer_to_your_friend, so any change to
		// the text must be made in both places.
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "WhatWhenWear");
				String shareBody = fFeed.getItem(fPos).getTitle()+"\n\nWant to know more? \n \nDownload Now \n \nhttps://play.google.com/store/apps/details?id=com.fendelia.vegrecipesofindia";
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(shareIntent, "Choose your Network"));
			}
		});
		return v;

	}
	
	/**
	 * Shares the current item's title through a chooser. It reads fFeed and fPos, so it must run
	 * only after onCreate.
	 */
	public void func_refer_to_your_friend(View vw)
	{   Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	shareIntent.setType("text/plain");
	shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "WhatWhenWear");
	String shareBody = fFeed.getItem(fPos).getTitle()+"\n\nWant to know more? \n \nDownload Now \n \nhttps://play.google.com/store/apps/details?id=com.fendelia.vegrecipesofindia";
	shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	startActivity(Intent.createChooser(shareIntent, "Choose your Network"));

	}

	/**
	 * Replaces each opening tag that starts with a or A with <u>, and each closing anchor with
	 * </u>, so links show as underlined text. The lazy match stops at the first '>', so '<a
	 * href="/dal">Dal</a>' becomes '<u>Dal</u>'. A null input throws.
	 */
	public static String changeHTMLFormat(String htmlObject) {
		String html = htmlObject;
		html = html.replaceAll("<[aA].*?>", "<u>");
		html = html.replaceAll("</[aA]>", "</u>");
		return html;
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		/**
		 * Hides the progress bar once a page finishes loading.
		 */
		public void onPageFinished(WebView view, String url) {
			progress.setVisibility(View.GONE);
			progress.setProgress(100);
			super.onPageFinished(view, url);
		}

		/**
		 * Shows the progress bar again and resets it to 0 each time a new page starts loading.
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);
			super.onPageStarted(view, url, favicon);
		}
	}
}
