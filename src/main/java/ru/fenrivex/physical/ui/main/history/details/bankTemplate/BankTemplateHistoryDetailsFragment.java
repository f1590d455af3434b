/*
 * Shows history details for payments made from bank templates. onCreate injects dependencies,
 * attaches the presenter, shows progress and requests petition info. When the reply arrives,
 * onPetitionInfo stores it and renders the payment data and buttons. The separate payee block is
 * suppressed; the fields block shows the payee name, the payment's own fields except the amount,
 * and the purpose.
 */
package ru.fenrivex.physical.ui.main.history.details.bankTemplate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

public class BankTemplateHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    /**
     * The new fragment is handed to processCommonArguments together with the payment and flag, and
     * its result is returned.
     */
    public static BankTemplateHistoryDetailsFragment newInstance(AbstractPayment payment, boolean multistepFeatureEnabled) {
        BankTemplateHistoryDetailsFragment fragment = new BankTemplateHistoryDetailsFragment();
        return processCommonArguments(payment, fragment, multistepFeatureEnabled);
    }

    @Inject
    BankTemplateHistoryDetailsPresenter presenter;

    /**
     * Holds the last petition info response delivered by the presenter.
     */
    PetitionInfoResponse<CustomDocumentField> document;

    @Override
    protected BankTemplateHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before getPresenter(); until then the presenter field is null.
        App.injector().inject(this);

        getPresenter().attach(this);

        // The presenter's success and error callbacks both hide this progress again.
        showProgress();
        addSubscription(presenter.getPetitionInfo(getPayment()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads the flag from the arguments; a missing key gives false.
        this.multistep = getArguments().getBoolean("multistep");
    }

    public void onPetitionInfo(PetitionInfoResponse response) {
        this.document = response;

        Payment p = getPayment();
        // Without a payment the response is still stored, but nothing is rendered.
        if (p == null) return;

        fillPaymentData(getPayment());
        setupButtons(p);
    }

    @Override
    protected void addPayeeBlock(Payment payment, boolean multistep) { }

    @Override
    protected void addFieldsBlock(Payment payment, boolean multistep) {
        final PmLayoutBuilder builder = new PmLayoutBuilder(root);

        Payee payee = payment.payee;
        if (payee != null) {
            // actualName is preferred; if both names are empty, no payee row is added.
            if (!TextUtils.isEmpty(payee.actualName)) {
                builder.add(getString(R.string.transfer_payee_name_bank_template), payment.payee.actualName);
            } else if (!TextUtils.isEmpty(payee.name)) {
                builder.add(getString(R.string.transfer_payee_name_bank_template), payment.payee.name);
            }
        }

        if (payment.paymentFields != null && !payment.paymentFields.isEmpty()) {
            for (Field field: payment.paymentFields) {
                // The amount field is skipped whatever its case, so "AMOUNT" is dropped too.
                if ("amount".equalsIgnoreCase(field.name)) {
                    continue;
                }
                // A field needs both a label and a text to get a row.
                if (!TextUtils.isEmpty(field.text) && !TextUtils.isEmpty(field.label)) {
                    builder.add(field.label, field.text);
                }
            }
        }

        // The purpose row is added after all field rows, so it always comes last.
        builder.add(getString(R.string.history_details_purpose), payment.purpose);
        builder.build();
    }
}
