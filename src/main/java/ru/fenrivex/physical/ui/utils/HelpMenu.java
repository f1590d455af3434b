/*
 * Static helpers that add the help menu and handle its two actions: opening the configured site
 * URL and calling the configured contact phone. Both values are read from the app config when the
 * item is selected. onOptionsItemSelected returns false for any other item so the caller can go on
 * handling it.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;

public final class HelpMenu {

    public static boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.help, menu);
        return true;
    }

    public static boolean onOptionsItemSelected(Context context, MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_visit_website:
                Activities.openUrl(context, App.core().getConfig().getSiteUrl());
                return true;

            case R.id.action_contact_support:
                Activities.makeCall(context, App.core().getConfig().getContactPhone());
                return true;

            default:
                return false;
        }
    }

    private HelpMenu() {
        // Throws so that the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

}
