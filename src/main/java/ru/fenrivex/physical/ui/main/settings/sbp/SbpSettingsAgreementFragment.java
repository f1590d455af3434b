/*
 * Reuses the full SBP settings fragment and, once its view is built, hides four blocks and the
 * four separators that go with them, so that only the consent part of the form remains.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The SBP consent form: the settings form without the default-bank, pull-bank, SBPay and
 * subscription blocks, which only make sense once SBP is set up.
 */
public class SbpSettingsAgreementFragment extends SbpSettingsFragment {

    public static SbpSettingsAgreementFragment newInstance() {
        return new SbpSettingsAgreementFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the view first; the fields hidden below are used only after it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        defBankBlock.setVisibility(View.GONE);
        pullBanksBlock.setVisibility(View.GONE);
        sbpayAccountsBlock.setVisibility(View.GONE);
        sbpSubscriptionsBlock.setVisibility(View.GONE);
        // The separators are hidden along with their blocks, so none is left between blocks that
        // are gone.
        delimiter1.setVisibility(View.GONE);
        delimiter2.setVisibility(View.GONE);
        delimiter3.setVisibility(View.GONE);
        delimeter4.setVisibility(View.GONE);
        return view;
    }
}
