/*
 * Supplies the tab pager with one TopRatedFragment per page, each given a Bundle that holds a feed
 * address under "url" and a cache file name under "file". The fragment reads both keys when it
 * builds its view, so each page downloads and caches its own feed on its own. getItem builds a new
 * fragment for the requested index, and getCount fixes how many positions the pager will ask for.
 */
package com.fendelia.vegrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	/**
	 * FragmentPagerAdapter uses this manager to attach, detach and keep the returned fragments, so
	 * getItem runs only when the manager holds no fragment for that position yet.
	 */
	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		Fragment fragment;
		switch (index) {
		case 0:
			fragment = new TopRatedFragment();
			Bundle args1 = new Bundle();
			args1.putString("url",
					"http://feeds.feedburner.com/vegrecipesofindia");
			// The "file" value names the private file the fragment uses as this page's cache. Each
			// page needs its own name, or two tabs would overwrite each other's cached feed.
			args1.putString("file", "home.dicoor");
			fragment.setArguments(args1);
			return fragment;
		case 1:
			Fragment fPopular = new TopRatedFragment();
			Bundle argPopular = new Bundle();
			argPopular
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/popular-best-indian-recipes/feed/");
			argPopular.putString("file", "Popular.dicoor");
			fPopular.setArguments(argPopular);
			return fPopular;
		case 2:
			Fragment fBeverages = new TopRatedFragment();
			Bundle argBeverages = new Bundle();
			argBeverages
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/beverages/feed/");
			argBeverages.putString("file", "beverages.dicoor");
			fBeverages.setArguments(argBeverages);
			return fBeverages;
		case 3:
			Fragment fBreakfast = new TopRatedFragment();
			Bundle argBreakfast = new Bundle();
			argBreakfast.putString("url",
					"http://www.vegrecipesofindia.com/recipes/indian-breakfast-recipes/feed/");
			argBreakfast.putString("file", "breakfast.dicoor");
			fBreakfast.setArguments(argBreakfast);
			return fBreakfast;
		case 4:
			Fragment fCakes = new TopRatedFragment();
			Bundle argCakes = new Bundle();
			argCakes
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/eggless-cakes/feed/");
			// Cache names only need to differ from each other; the fragment never parses them.
			argCakes.putString("file", "wwwHis.dicoor");
			fCakes.setArguments(argCakes);
			return fCakes;
		case 5:
			Fragment fCurry = new TopRatedFragment();
			Bundle argCurry = new Bundle();
			argCurry
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-curry-recipes/feed/");
			argCurry.putString("file", "wwwLifeStyle.dicoor");
			fCurry.setArguments(argCurry);
			return fCurry;
		case 6:
			Fragment fDal = new TopRatedFragment();
			Bundle argDal = new Bundle();
			argDal
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/dal-recipes-indian-curries/feed/");
			argDal.putString("file", "wwwOutFit.dicoor");
			fDal.setArguments(argDal);
			return fDal;
		case 7:
			Fragment fPaneer = new TopRatedFragment();
			Bundle argPaneer = new Bundle();
			argPaneer
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/paneer-recipes/feed/");
			argPaneer.putString("file", "paneer.dicoor");
			fPaneer.setArguments(argPaneer);
			return fPaneer;
		case 8:
			Fragment fbreads = new TopRatedFragment();
			Bundle argfbreads = new Bundle();
			argfbreads
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-breads-indian-parathas/feed/");
			argfbreads.putString("file", "parathas.dicoor");
			fbreads.setArguments(argfbreads);
			return fbreads;
		case 9:
			Fragment fRice = new TopRatedFragment();
			Bundle argRice = new Bundle();
			argRice.putString("url",
					"http://www.vegrecipesofindia.com/recipes/rice-recipes/feed/");
			argRice.putString("file", "rice.dicoor");
			fRice.setArguments(argRice);
			return fRice;
		case 10:
			Fragment fSnacks = new TopRatedFragment();
			Bundle argSnacks = new Bundle();
			argSnacks
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-snacks-indian-starters/feed/");
			argSnacks.putString("file", "snacks.dicoor");
			fSnacks.setArguments(argSnacks);
			return fSnacks;
		case 11:
			Fragment fDesserts = new TopRatedFragment();
			Bundle argDesserts = new Bundle();
			argDesserts
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/desserts-recipes/feed/");
			argDesserts.putString("file", "desserts.dicoor");
			fDesserts.setArguments(argDesserts);
			return fDesserts;
		case 12:
			Fragment fTiffin = new TopRatedFragment();
			Bundle argTiffin = new Bundle();
			argTiffin
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/tiffin-recipes/feed/");
			argTiffin.putString("file", "tiffin.dicoor");
			fTiffin.setArguments(argTiffin);
			return fTiffin;
		case 13:
			Fragment fVegetables = new TopRatedFragment();
			Bundle argVegetables = new Bundle();
			argVegetables
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-vegetable-recipes/");
			// Indices 13 and 14 load the same feed address but keep separate cache files.
			argVegetables.putString("file", "vegetables.dicoor");
			fVegetables.setArguments(argVegetables);
			return fVegetables;
		case 14:
			Fragment fVegetable = new TopRatedFragment();
			Bundle argVegetable = new Bundle();
			argVegetable
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-vegetable-recipes/");
			argVegetable.putString("file", "vegetable.dicoor");
			fVegetable.setArguments(argVegetable);
			Log.d("hi", "ok");
			return fVegetable;

		}

		// Any index not matched above falls through to the same feed and cache file as index 14,
		// so getItem never returns null.
		Fragment fVegetable = new TopRatedFragment();
		Bundle argVegetable = new Bundle();
		argVegetable
				.putString("url",
						"http://www.vegrecipesofindia.com/recipes/indian-vegetable-recipes/");
		argVegetable.putString("file", "vegetable.dicoor");
		fVegetable.setArguments(argVegetable);
		return fVegetable;
	}

	@Override
	public int getCount() {
		// The pager passes getItem only positions below this count, here 0 through 12. Adding a
		// tab means adding a case and raising this number together.
		return 13;
	}

}
