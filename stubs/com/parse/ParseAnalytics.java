/*
 * Stand-in for Parse's analytics service: nothing is tracked or sent.
 */
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

    public static void trackAppOpenedInBackground(Intent intent) {
    }
}
