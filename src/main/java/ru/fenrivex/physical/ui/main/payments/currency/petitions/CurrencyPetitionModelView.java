/*
 * Adapts one currency petition history record into what a history row shows: counterparty,
 * formatted amount, purpose, state text, state icon and state colour. All values are computed once
 * in the constructor from the petition and a Context, and the getters only return them.
 * Counterparty and amount come from the petition's untyped field values. They stay null when those
 * values are not a parsed JSON object, or when the keys are missing or of another type.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.internal.LinkedTreeMap;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;

public class CurrencyPetitionModelView extends HistoryModelView<PetitionHistoryUniversal> {

    private final String stateDesc;
    private final int stateColor;
    private String counterparty, amount;
    private final int stateIcon;
    private final String purpose;
    private final Drawable icon;

    public CurrencyPetitionModelView(Context context, PetitionHistoryUniversal petition) {
        super(petition);

        icon = ContextCompat.getDrawable(context, R.drawable.ic_transfer_currency);
        stateDesc = getStateDesc(petition.state);
        stateColor = getStateColor(context, petition.state);
        stateIcon = getStateIcon(petition.state);
        purpose = context.getString(R.string.currency_operations_transfer);

        // State visuals are set before this early return, so a petition without field values still
        // shows its state; only counterparty and amount are left null.
        if (!(petition.fieldValues instanceof LinkedTreeMap)) return;
        LinkedTreeMap fieldValuesTree = (LinkedTreeMap) petition.fieldValues;

        Object contractor = fieldValuesTree.get("customerName");
        if (contractor instanceof String) this.counterparty = (String) contractor;

        // Amount may arrive as a JSON number, which Gson parses as Double, or as a string. Either
        // form is formatted with the currency when that is a string, e.g. 1500.0 with USD, and
        // without it otherwise. An empty string leaves amount null.
        Object amount = fieldValuesTree.get("amount");
        if (amount instanceof Double) {
            Object currency = fieldValuesTree.get("currency");
            this.amount = (currency instanceof String) ?
                    Format.amount((Double) amount, (String) currency) : Format.amount((Double) amount);
        } else if (amount instanceof String) {
            String s = (String) amount;
            if (!s.isEmpty()) {
                Object currency = fieldValuesTree.get("currency");
                this.amount = (currency instanceof String) ? Format.amount(s, (String) currency) : Format.amount(s);
            }
        }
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
    public String getAmount() {
        return amount;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public int getStateIcon() {
        return stateIcon;
    }

    @Override
    public int getStateColor() {
        return stateColor;
    }

    /**
     * No remote icon; rows use the drawable from getIcon.
     */
    @Override
    public String getIconUrl() {
        return null;
    }

    /**
     * The hash depends only on the model's id, so two views of the same petition hash alike
     * whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        return model.id.hashCode();
    }


    /**
     * ACCEPTED and DRAFT get the grey accepted icon, and PROCESSED and ACTIVE the accepted icon.
     * REJECTED, CANCELLED and DRAUGHT get the rejected icon, and every other state the draft icon.
     */
    private int getStateIcon(DocumentState state) {
        if (state == DocumentState.ACCEPTED || state == DocumentState.DRAFT) {
            return R.drawable.ic_payment_state_accepted_grey;
        } else if (state == DocumentState.PROCESSED || state == DocumentState.ACTIVE) {
            return R.drawable.ic_payment_state_accepted;
        } else if (state == DocumentState.REJECTED || state == DocumentState.CANCELLED || state == DocumentState.DRAUGHT) {
            return R.drawable.ic_payment_state_rejected;
        } else {
            return R.drawable.ic_payment_state_draft;
        }
    }

    /**
     * Only PROCESSED/ACTIVE and the three rejected states get their own colours. Every other
     * state, SIGNED and EDITABLE included, gets the draft colour.
     */
    private int getStateColor(Context context, DocumentState state) {
        if (state == DocumentState.PROCESSED || state == DocumentState.ACTIVE) {
            return ContextCompat.getColor(context, R.color.operation_state_accepted);
        } else if (state == DocumentState.REJECTED || state == DocumentState.CANCELLED || state == DocumentState.DRAUGHT) {
            return ContextCompat.getColor(context, R.color.operation_state_rejected);
        } else if (state == DocumentState.SIGNED || state == DocumentState.EDITABLE) {
            return ContextCompat.getColor(context, R.color.operation_state_draft);
        } else {
            return ContextCompat.getColor(context, R.color.operation_state_draft);
        }
    }

    /**
     * Starts from the state's own description and replaces it with fixed Russian labels for
     * PROCESSED, ACCEPTED, REJECTED and CANCELLED only.
     */
    private String getStateDesc(DocumentState state) {
        String stateDesc = state.description;
        if (state == DocumentState.PROCESSED) {
            stateDesc = "Исполнен";
        } else if (state == DocumentState.ACCEPTED) {
            stateDesc = "Отправлен в банк";
        } else if (state == DocumentState.REJECTED) {
            stateDesc = "Отказан";
        } else if (state == DocumentState.CANCELLED) {
            stateDesc = "Аннулирован";
        }
        return stateDesc;
    }
}
