/*
 * Activity hosting the currency petition flow. It starts with the petition list fragment and acts
 * as the callback for both the list and the details fragment. Selecting an item stacks a details
 * fragment over the list. Repeat or revoke from the details screen turns the petition's Bundle
 * into a new document opened in DocumentActivity.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CurrencyTransferRevokeSpec;
import ru.fenrivex.physical.documents.specs.CurrencyTransferSpec;
import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;

public class CurrencyPetitionsActivity extends AbstractCurrencyPetitionsActivity implements CurrencyPetitionsFragment.Callback, CurrencyPetitionDetailsFragment.Callback {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CurrencyPetitionsActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return CurrencyPetitionsFragment.newInstance();
    }

    @Override
    public void onShowItem(PetitionHistoryUniversal item) {
        // add rather than replace keeps the list underneath, and the back stack entry lets Back
        // pop the details and return to it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, CurrencyPetitionDetailsFragment.newInstance(item))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onRepeat(Bundle data) {
        Intent intent = DocumentActivity.fromDocument(this, new CurrencyTransferSpec().createDocument(data));
        startActivity(intent);
    }

    @Override
    public void onRevoke(Bundle data) {
        Intent intent = DocumentActivity.fromDocument(this, new CurrencyTransferRevokeSpec().createDocument(data), true);
        startActivity(intent);
    }
}
