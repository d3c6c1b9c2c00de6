/*
 * Shows the section names from R.array.sections in a single-choice ListView that it builds in
 * code, and reports which section was chosen to the host activity. Taps and the first selection
 * both go through selectItem, which checks the row, closes the drawer and then calls the host
 * through the callback cast in onAttach. onCreate runs before onCreateView, and setUp is called
 * later by the host, so the first selection reaches only the callback. Until setUp gives the
 * DrawerLayout, closing is skipped and isDrawerOpen is false.
 */
package com.fendelia.vegrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer that lists the feed sections. A tap closes the drawer and hands the position to the
 * host's NavigationDrawerCallbacks; the first section is selected when the drawer is first created.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Callbacks that the host activity must implement.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Set in onAttach, so it exists before onCreate's first selection.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private ListView mDrawerListView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement NavigationDrawerCallbacks fails here with a
        // ClassCastException.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation selects section 0; a fragment restored from saved state sends no
        // selection.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mDrawerListView = new ListView(getActivity());
        mDrawerListView.setBackgroundColor(0xFFFAFAFA);
        // Single choice lets setItemChecked keep exactly one row marked, which the activated row
        // layout shows.
        mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.sections)));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return mDrawerListView;
    }

    /**
     * Binds this drawer to the DrawerLayout; the menu is rebuilt when the drawer opens or closes.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The drawer's own container view, which closeDrawer and isDrawerOpen act on.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Rebuilding the menu lets the host's onCreateOptionsMenu check isDrawerOpen and
                // change its items.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                getActivity().supportInvalidateOptionsMenu();
            }
        });
    }

    public boolean isDrawerOpen() {
        // This is false before setUp, because mDrawerLayout is still null then.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    private void selectItem(int position) {
        // The null checks cover the call from onCreate, which runs before the list exists and
        // before setUp.
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        // The callback fires even when the tapped section is already checked, so a second tap on
        // the same section reports it again.
        mCallbacks.onNavigationDrawerItemSelected(position);
    }
}
