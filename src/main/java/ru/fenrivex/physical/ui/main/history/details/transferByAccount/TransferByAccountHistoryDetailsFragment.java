/*
 * Shows the history details of a transfer by account number. onViewCreated stores the payment,
 * shows progress and asks the presenter for the petition info. The presenter may merge the
 * response fields into that same Payment, then calls onPetitionInfoResponse, which hides progress
 * and lets the base class fill in data and buttons. addPayeeBlock draws payee rows from the merged
 * payment and looks up the card, account or deposit in the session to add a readable name.
 */
package ru.fenrivex.physical.ui.main.history.details.transferByAccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import spike.i.I;

public class TransferByAccountHistoryDetailsFragment extends AbstractHistoryDetailsFragment {
    public static final String RUB = "RUB";
    @Inject TransferByAccountHistoryDetailsPresenter presenter;
    private Payment payment;

    public static TransferByAccountHistoryDetailsFragment newInstance(AbstractPayment payment, boolean multistep) {
        return processCommonArguments(payment, new TransferByAccountHistoryDetailsFragment(), multistep);
    }

    @Override
    protected TransferByAccountHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no payment the method returns before showing progress, so no request is made and
        // nothing is drawn.
        if ((payment = getPayment()) == null) return;
        showProgress();
        // The subscription goes to addSubscription in the base class; the result arrives later
        // through onPetitionInfoResponse.
        addSubscription(getPresenter().getPetitionInfo(payment));
        multistep = getArguments().getBoolean("multistep");
    }

    /**
     * Called by the presenter on the main thread with the payment it received, which may have been
     * filled in from the response.
     */
    public void onPetitionInfoResponse(Payment payment) {
        hideProgress();
        fillPaymentData(payment);
        setupButtons(payment);
    }

    @Override
    protected void addPayeeBlock(Payment payment, boolean multistep) {
        PmLayoutBuilder builder = new PmLayoutBuilder(root);
        final Payee payee = payment.payee;

        // Payee rows are added only when the payment has no paymentFields; otherwise the method
        // adds nothing.
        if (payment.paymentFields == null || payment.paymentFields.isEmpty()) {
            // A card with a pan or masked pan takes priority; the account is used only when that
            // is absent.
            if (payee.card != null && (!TextUtils.isEmpty(payee.card.pan) || !TextUtils.isEmpty(payee.card.maskedPan))) {
                // Asterisks are removed before the session lookup, so an id like "12*34" is
                // searched as "1234"; a null id stays null.
                String id = payee.card.id == null ? null : payee.card.id.replace("*", "");
                Card card = App.core().getSession().cards().findById(id);
                builder.add(getString(R.string.history_details_payee_card), (card == null || TextUtils.isEmpty(card.name) ? "" : card
                        .name + "\n") + Format.cardPan(payee.card));
            } else if (payee.account != null) {
                Account account = App.core().getSession().accounts().findById(payee.account.number);
                // The lambda matches the deposit whose account equals the payee account number; a
                // match replaces the plain account row below.
                Deposit deposit = I.of(App.core().getSession().deposits().get())
                        .first(c -> Objects.equals(c.account, payee.account.number));
                if (deposit != null){
                    // The custom name is preferred, and the deposit name is used when it is blank;
                    // the row then shows that name, the contract number and the formatted account
                    // number on three lines.
                    String depositRep =  TextUtils.isEmpty(deposit.customName)?deposit.name:deposit.customName;
                    builder.add(getString(R.string.history_details_payer_account),
                            String.format(Locale.getDefault(), "%s\nДоговор %s\n%s", depositRep, deposit.contractNumber, Format.accountNumber(payee.account)));

                }else {
                    builder.add(getString(R.string.history_details_payee_account), (account == null || TextUtils.isEmpty(account
                            .name) ? "" : account.name + "\n") + Format.accountNumber(payee.account));
                }}

            if (!TextUtils.isEmpty(payee.name)) {
                builder.add(getString(R.string.transfer_by_acc_payee_name), payee.name);
            }

            if (payee.account != null && payee.account.bank != null && !TextUtils.isEmpty(payee.account.bank.bic)) {
                builder.add(getString(R.string.transfer_by_acc_payee_bank_bic), payee.account.bank.bic);
            }

            if (payee.account != null && payee.account.bank != null && !TextUtils.isEmpty(payee.account.bank.name)) {
                builder.add(getString(R.string.transfer_by_acc_payee_bank_name), payee.account.bank.name);
            }

            if (payee.account != null && payee.account.bank != null && !TextUtils.isEmpty(payee.account.bank.corrAccount)) {
                builder.add(getString(R.string.transfer_by_acc_payee_bank_corr_acc), payee.account.bank.corrAccount);
            }

            if (!TextUtils.isEmpty(payee.inn)) {
                builder.add(getString(R.string.transfer_by_acc_payee_inn), payee.inn);
            }

            // After the presenter's merge, kpp is "0" when the response lacks it, so this row then
            // shows 0 instead of being skipped.
            if (!TextUtils.isEmpty(payee.kpp)) {
                builder.add(getString(R.string.transfer_by_acc_payee_kpp), payee.kpp);
            }

            if (!TextUtils.isEmpty(payment.purpose)) {
                builder.add(getString(R.string.transfer_by_acc_purpose), payment.purpose);
            }

            if (!TextUtils.isEmpty(payment.date)) {
                builder.add(getString(R.string.transfer_by_acc_date), Format.fromServerDate(payment.date, Format.FORMAT_STANDARD));
            }

            builder.build();}
    }

    @Override protected void addFieldsBlock(Payment payment, boolean multistep) {
    }
}
