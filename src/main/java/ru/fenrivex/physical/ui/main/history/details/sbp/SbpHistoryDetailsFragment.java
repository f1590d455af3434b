/*
 * Shows the details of an SBP payment from history. The screen has the SBP logo, the user's
 * account or card, and the counterparty's bank and name. It also shows the merchant, the phone
 * number, the message and the operation id, taken mostly from payment.sbpData. Like the exchange
 * details screen, it is made through newInstance, gets its presenter injected in onCreate and
 * attaches itself to it, and the base class calls the overridden hooks. Buttons appear only for
 * processed payments, and two refund scenarios replace the usual title.
 */
package ru.fenrivex.physical.ui.main.history.details.sbp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

public class SbpHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    /**
     * Adds no SBP-specific arguments; the payment and the multistep flag go through the shared
     * processCommonArguments.
     */
    public static SbpHistoryDetailsFragment newInstance(AbstractPayment payment, boolean multistep) {
        SbpHistoryDetailsFragment fragment = new SbpHistoryDetailsFragment();
        return processCommonArguments(payment, fragment, multistep);
    }

    @Inject
    SbpHistoryDetailsPresenter presenter;

    @Override
    protected SbpHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, because getPresenter returns the injected field.
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    /**
     * Intentionally empty, because all counterparty and transfer details are shown by
     * addPayeeBlock.
     */
    @Override
    protected void addFieldsBlock(Payment payment, boolean isIncoming) {
    }

    @Override
    protected void addSbpIcon() {
        // The logo is shown for every payment opened on this screen.
        sbpLogo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupButtons(Payment payment) {
        // For any state other than processed (case is ignored), no button is made visible, and
        // unlike the exchange screen the base class rules are never applied.
        if (!"processed".equalsIgnoreCase(payment.state)) {
            return;
        }
        // Example: a processed outgoing payment with sbpType "c2b_sbp" gets only the share button,
        // and an incoming payment gets only share too; an ordinary outgoing transfer gets all
        // three buttons.
        if (!(payment instanceof Inpayment) && !"c2b_sbp".equals(payment.sbpData.sbpType)) {
            // Не для зачисления и не через c2b
            btnRepeatAnswer.setVisibility(View.VISIBLE);
            btnCreateTemplate.setVisibility(View.VISIBLE);
        }
        // Every processed payment gets the share button.
        btnShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addPayerBlock(Payment payment, boolean isIncoming) {

        PmLayoutBuilder b = new PmLayoutBuilder(this.root);
        b.addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small));

        String payerInfo;
        // For an incoming payment the user is the payee, so the payee's account or card is shown
        // under the payee label; for an outgoing payment the payer's is shown.
        Account account = isIncoming ? payment.payee.account : payment.payer.account;
        Card card = isIncoming ? payment.payee.card : payment.payer.card;
        int payerLabelResId = isIncoming ? R.string.payee_account_title : R.string.payer_account_title;

        // An account takes priority over a card; when both are null, only the spacer is added.
        if (account != null) {
            payerInfo = Format.accountNumber(account);
            b.add(getString(payerLabelResId), payerInfo);
        } else if (card != null) {
            payerInfo = Format.cardPan(card);
            b.add(getString(payerLabelResId), payerInfo);
        }

        b.build();
    }

    @Override
    protected void addPayeeBlock(Payment payment, boolean isIncoming) {
        PmLayoutBuilder b = new PmLayoutBuilder(this.root);
        b.addSpace(getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small));

        if (!TextUtils.isEmpty(payment.sbpData.counterpartyBankName)) {
            // The labels flip with direction, because for an incoming payment the counterparty is
            // the payer, so its bank is labelled as the payer's bank.
            b.add(getString(isIncoming ? R.string.history_details_payer_bank_name : R.string.history_details_payee_bank_name),
					payment.sbpData.counterpartyBankName);
        }

        if (!TextUtils.isEmpty(payment.sbpData.counterpartyName)) {
            b.add(getString(isIncoming ? R.string.history_payer_name : R.string.history_payee_name),
                    payment.sbpData.counterpartyName);
        }

        if (!TextUtils.isEmpty(payment.sbpData.merchantName)) {
            b.add(getString(R.string.history_details_merchant_name),
						  payment.sbpData.merchantName);
        }
        // A row is added only when typeId is "MTEL" (case ignored); a non-empty value with any
        // other typeId adds nothing.
        if (!TextUtils.isEmpty(payment.sbpData.typeValue)) {
            String info;
            String sbpType = payment.sbpData.typeValue;
            if ("MTEL".equalsIgnoreCase(payment.sbpData.typeId)) {
                info = sbpType;
                // The leading "00" is removed before formatting. For example, "009991234567"
                // becomes "9991234567". Because of the startsWith check, replaceFirst always
                // removes the leading pair and never a later one.
                if (sbpType.startsWith("00")) {
                    info = sbpType.replaceFirst("00", "");
                }
                b.add(getString(R.string.sbp_transfer_phone), Format.formatPhoneNumber(info));
            }
        }
        if (!TextUtils.isEmpty(payment.sbpData.message)) {
            b.add(getString(R.string.sbp_transfer_message_to_payee), payment.sbpData.message);
        }
        if (!TextUtils.isEmpty(payment.sbpData.sbpOperationId)) {
            b.add(getString(R.string.sbp_operation_id), payment.sbpData.sbpOperationId);
        }
        b.build();
    }

    @Override
    public String getTitle() {
        Payment payment = getPayment();

        // Without a payment, the generic history title is used.
        if (payment == null) {
            return getString(R.string.activity_history_title);
        }
        // The refund scenarios are checked before the document spec, and with a case-sensitive
        // equals, unlike the state checks; any other non-empty scenario falls through to the
        // default title.
        if (payment.sbpData != null && !TextUtils.isEmpty(payment.sbpData.refundScenario)) {
            if ("C2BCBRFND".equals(payment.sbpData.refundScenario)) {
                return getString(R.string.c2bcbrfnd_refund_scenario);
            }
            if ("B2CCB".equals(payment.sbpData.refundScenario)) {
                return getString(R.string.b2ccb_refund_scenario);
            }
        }

        // Otherwise the title comes from the document spec chosen for this payment and the
        // multistep flag.
        return DocumentFactory.getDocumentSpec(payment, multistep).getHistoryTitle(getContext());
    }
}
