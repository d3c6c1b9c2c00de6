package com.fendelia.vegrecipes;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: Robolectric hosts the app, the feed-site stand-in serves it, and
 * this prints what each launcher screen shows once its feed has loaded.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idleFor(100);
        download();
        TextView banner = (TextView) main.findViewById(R.id.myTextViewInXml);
        System.out.println("MainActivity: " + main.getSupportActionBar().getTitle());
        System.out.println("banner: " + (banner.getVisibility() == View.VISIBLE ? banner.getText() : ""));
        System.out.print(rows((ListView) main.findViewById(R.id.listView)));

        TabsActivity tabs = Robolectric.setupActivity(TabsActivity.class);
        download();
        System.out.println("TabsActivity: " + tabs.getSupportActionBar().getTitle() + ", first tab:");
        System.out.print(rows((ListView) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView()
                .findViewById(R.id.listView)));
    }
}
