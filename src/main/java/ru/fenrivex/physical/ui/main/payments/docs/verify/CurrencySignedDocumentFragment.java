/*
 * Shows a signed currency transfer. A presenter is injected on attach and released on detach. The
 * screen shows a button for saving the transfer as a template, and a fee warning row takes the
 * place of the usual total.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

/**
 * Signed currency transfer document screen
 */
public class CurrencySignedDocumentFragment extends AbstractSignedDocumentFragment {

    @Inject
    CurrencySignedDocumentPresenter presenter;

    public static CurrencySignedDocumentFragment newInstance(DocumentDraft draft) {
        CurrencySignedDocumentFragment fragment = new CurrencySignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // Injection must come first, because presenter stays null until the injector fills it and
        // the attach call would fail on it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the attach in onActivityAttach, so each attach is matched by one detach.
        presenter.detach();
    }


    @Override
    protected void startRequest() {
        super.startRequest();
        btnPaymentSaveTemplate.setVisibility(View.VISIBLE);
    }

    @Override
    public CurrencySignedDocumentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void populateTotalAmount(DocumentDraft documentDraft, ViewGroup container, Context context, BigDecimal feeAmount, String feeCurrency) {
        // A hidden container gets nothing. Otherwise each call appends one row, so repeated calls
        // add repeated warnings.
        if (container.getVisibility() == View.GONE) return;

        // Only a fee warning is shown instead of the total amount
        FieldInfoView field = new FieldInfoView(context);
        field.setFieldTitle(getAppString(R.string.currency_transfer_fee_warning));
        field.setFieldValue(null);
        container.addView(field);
    }


}
