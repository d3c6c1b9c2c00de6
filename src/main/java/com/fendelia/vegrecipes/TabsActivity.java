package com.fendelia.vegrecipes;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

/**
 * The recipe tabs: a ViewPager whose pages are the TopRatedFragments of a TabsPagerAdapter.
 */
public class TabsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ((ViewPager) findViewById(R.id.pager))
                .setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
    }
}
