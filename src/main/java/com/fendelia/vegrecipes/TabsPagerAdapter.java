package com.fendelia.vegrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

/**
 * Pager adapter that builds one TopRatedFragment per tab, each given a feed "url" and a cache
 * "file" name in its arguments.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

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
			args1.putString("file", "home.dicoor");
			fragment.setArguments(args1);
			return fragment;
		case 1:
			Fragment fFashion = new TopRatedFragment();
			Bundle argFashion = new Bundle();
			argFashion
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/popular-best-indian-recipes/feed/");
			argFashion.putString("file", "Popular.dicoor");
			fFashion.setArguments(argFashion);
			return fFashion;
		case 2:
			Fragment fBeauty = new TopRatedFragment();
			Bundle argBeauty = new Bundle();
			argBeauty
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/beverages/feed/");
			argBeauty.putString("file", "beverages.dicoor");
			fBeauty.setArguments(argBeauty);
			return fBeauty;
		case 3:
			Fragment fHis = new TopRatedFragment();
			Bundle argHis = new Bundle();
			argHis.putString("url",
					"http://www.vegrecipesofindia.com/recipes/indian-breakfast-recipes/feed/");
			argHis.putString("file", "breakfast.dicoor");
			fHis.setArguments(argHis);
			return fHis;
		case 4:
			Fragment fcake = new TopRatedFragment();
			Bundle argHisfcake = new Bundle();
			argHisfcake
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/eggless-cakes/feed/");
			argHisfcake.putString("file", "wwwHis.dicoor");
			fcake.setArguments(argHisfcake);
			return fcake;
		case 5:
			Fragment fLifeStyle = new TopRatedFragment();
			Bundle arglifestyle = new Bundle();
			arglifestyle
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-curry-recipes/feed/");
			arglifestyle.putString("file", "wwwLifeStyle.dicoor");
			fLifeStyle.setArguments(arglifestyle);
			return fLifeStyle;
		case 6:
			Fragment fOutFit = new TopRatedFragment();
			Bundle argfOutFit = new Bundle();
			argfOutFit
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/dal-recipes-indian-curries/feed/");
			argfOutFit.putString("file", "wwwOutFit.dicoor");
			fOutFit.setArguments(argfOutFit);
			return fOutFit;
		case 7:
			Fragment fCelebrities = new TopRatedFragment();
			Bundle argfCelebrities = new Bundle();
			argfCelebrities
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/paneer-recipes/feed/");
			argfCelebrities.putString("file", "paneer.dicoor");
			fCelebrities.setArguments(argfCelebrities);
			return fCelebrities;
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
			// Cases 13 and 14 use the same url but different cache files, so the same feed is
			// fetched and stored twice.
			Bundle argVegetables = new Bundle();
			argVegetables
					.putString("url",
							"http://www.vegrecipesofindia.com/recipes/indian-vegetable-recipes/");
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

		// Any index not matched above falls through to this default, which matches case 14
		// exactly.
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
		// Only indexes 0 to 12 are ever requested by the pager, so cases 13, 14 and the default
		// are not reached while this stays 13.
		return 13;
	}

}
