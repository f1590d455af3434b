/*
 * Static entry points for opening a product: a plain deposit starts the settings screen directly,
 * and a metal account shows a progress dialog that loads its settings first.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import android.content.Context;

import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;

public final class DepositSettingsHelper {

    public static void openDeposit(Context context) {
        context.startActivity(DepositSettingsActivity.getStartIntent(context));
    }

    /**
     * Shows the dialog and starts the load at once, then returns the dialog so the caller keeps a
     * handle on it.
     */
    public static OpenDepositDialog openMetalAccount(Context context) {
        OpenDepositDialog dialog = new OpenDepositDialog(context);
        dialog.openMetalAccount();
        return dialog;
    }

    /**
     * Blocks instantiation, even by reflection.
     */
    private DepositSettingsHelper() {
        throw new AssertionError();
    }
}
