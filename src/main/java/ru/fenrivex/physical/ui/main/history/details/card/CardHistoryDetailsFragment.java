/*
 * Shows details of a card-history payment on top of the shared details fragment. It changes which
 * action buttons appear, makes repeat work on a copy of the payment, and shows the payee by phone
 * when one is known. The presenter is injected and attached in onCreate.
 */
package ru.fenrivex.physical.ui.main.history.details.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

public class CardHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    public static final String RUB = "RUB";
    @Inject
    CardHistoryDetailsPresenter presenter;

    public static CardHistoryDetailsFragment newInstance(AbstractPayment payment, boolean needShowFeeBlock) {
        return processCommonArguments(payment, new CardHistoryDetailsFragment(), needShowFeeBlock);
    }

    @Override
    protected CardHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection precedes attach, which needs the presenter field to be set.
        App.injector().inject(this);

        getPresenter().attach(this);
    }

    @Override
    protected void setupButtons(Payment payment) {
        // Incoming payments and fees get no action buttons
        if (payment instanceof Inpayment || (payment.isFee != null && payment.isFee)) {
            return;
        }
        // Every other payment gets the share, template and repeat buttons.
        btnShare.setVisibility(View.VISIBLE);
        btnCreateTemplate.setVisibility(View.VISIBLE);
        btnRepeatAnswer.setVisibility(View.VISIBLE);

        // The state must equal "editable" exactly, case included, before the payment can be signed
        // or edited; isFee above is null-checked before it is unboxed.
        if ("editable".equals(payment.state)) {
            btnSign.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClickRepeatAnswer() {
        Payment payment = getPayment();

        // Cloning gives the router a separate Payment object instead of the one this screen holds.
        // If clone throws, the stack trace is printed, copy stays null and nothing is routed.
        Payment copy = null;
        try {
            copy = (Payment) payment.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (copy != null) {
            router.repeat(copy);
        }
    }

    @Override
    protected void addPayeeBlock(Payment payment, boolean allowShortValue) {
        // A payee with a non-empty phone gets one row holding the formatted number. A null payee
        // or an empty phone falls back to the base payee block, which is the only path that uses
        // allowShortValue.
        if (payment.payee != null && !TextUtils.isEmpty(payment.payee.phone)) {
            PmLayoutBuilder layoutBuilder = new PmLayoutBuilder(root);
            String phoneNumber = Format.formatPhoneNumber(payment.payee.phone);
            layoutBuilder.add(getString(R.string.history_details_payee_phone), phoneNumber);
            layoutBuilder.build();
        } else {
            super.addPayeeBlock(payment, allowShortValue);
        }
    }
}
