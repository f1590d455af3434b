/*
 * Turns one payment into the fields a history row shows. The constructor fixes purpose,
 * counterparty, signed amount, state text and state icon, while the presenter sets the icon, icon
 * URL and state color afterwards. State text comes from string resources unless server labels
 * override it for two states, and hashing follows the payment id.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.Map;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

public class PaymentModelView extends HistoryModelView<Payment> {
    public final String counterparty;
    public final String purpose;
    public final String stateDesc;
    public final String amount;
    public final int stateIcon;
    public final boolean income;
    public String iconUrl;
    public Drawable icon;
    public int stateColor;

    public PaymentModelView(Context context, Payment payment, Map<?, ?> stateInfos) {
        super(payment);
        // SBP purpose: a refund shows its message, b2c_sbp and QR transfers use fixed strings, and
        // MTEL or sbp_me2me transfers show the payment message.
        if (payment.sbpData != null) {
            if (!TextUtils.isEmpty(payment.sbpData.refundScenario)) {
                purpose = payment.sbpData.message;
            } else if ("b2c_sbp".equals(payment.sbpData.sbpType)) {
                purpose = context.getString(R.string.payments_transfer_sbp_b2c);
            } else if ("MTEL".equals(payment.sbpData.typeId) || "sbp_me2me".equals(payment.sbpData.sbpType)) {
                purpose = payment.sbpData.message;
            } else {
                purpose = context.getString(R.string.payments_transfer_sbp_qr);
            }
        } else if (payment instanceof CurrencyExchangePayment) {
            purpose = context.getString(R.string.curr_exchange);
        } else {
            purpose = payment.purpose;
        }
        income = (payment instanceof Inpayment);
        String descRes = Strings.getPaymentStateDescRes(payment.state, income, payment.sbpData != null);
        stateIcon = Drawables.getPaymentStateIcon(payment.state, false, income);
        // Server labels replace the resource text only for fraud_podft and auth_required, read
        // under upper-case keys; the state must already be lower-case, which the presenter's
        // conversion ensures.
        if (stateInfos != null) {
            if ("fraud_podft".equals(payment.state)) {
                descRes = (String) ((Map) stateInfos.get("FRAUD_PODFT")).get("label");
            } else if ("auth_required".equals(payment.state)) {
                descRes = (String) ((Map) stateInfos.get("AUTH_REQUIRED")).get("label");
            }
        }
        stateDesc = descRes;
        // The counterparty is the SBP counterparty name for SBP payments, the payer for incoming
        // ones, and otherwise the payee's actual name, falling back to the payee name when that is
        // empty.
        if (payment.sbpData != null) {
            counterparty = payment.sbpData.counterpartyName;
        } else {
            if (income) {
                counterparty = payment.payer.name;
            } else {
                String actualName = payment.payee.actualName;
                counterparty = TextUtils.isEmpty(actualName) ? payment.payee.name : actualName;
            }
        }
        // The formatted amount and currency get a "+ " prefix for an Inpayment and a "- " prefix
        // otherwise.
        amount = (income ? "+ " : "- ") + Format.amount(payment.amount, payment.currency);
    }

    /**
     * Hashing by payment id alone gives two items built from the same payment the same hash.
     */
    @Override
    public int hashCode() {
        return model.id.hashCode();
    }

    @Override
    public String getCounterparty() {
        return counterparty;
    }

    @Override
    public String getPurpose() {
        return purpose;
    }

    @Override
    public String getStateDesc() {
        return stateDesc;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public int getStateIcon() {
        return stateIcon;
    }

    @Override
    public int getStateColor() {
        return stateColor;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
