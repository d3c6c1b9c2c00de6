package com.fendelia.vegrecipes;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows one feed item: a DetailFragment given this activity's "feed" and "pos" extras.
 */
public class DetailActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            DetailFragment fragment = new DetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commit();
        }
    }
}
