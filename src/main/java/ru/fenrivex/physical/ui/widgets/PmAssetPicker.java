/*
 * Extends PmSpinner with an AssetAdapter and keeps the title in step with the widget's state.
 * Every setter and every selection change calls updateTitle, which chooses the title from the
 * custom text, the mode and the kind of asset selected. Payer titles come from three replaceable
 * string resources, while payee titles come from fixed ones.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.api.assets.LoanCardAsset;

/**
 * Picker of the customer's accounts and cards. Unless a custom title is set, the title names what
 * is picked: in payer mode the account or card money is taken from, otherwise the one it goes to.
 */
public class PmAssetPicker extends PmSpinner<Asset<?>> {

    /**
     * Payer mode is the default, so the title starts from a payer resource.
     */
    private boolean payerMode = true;
    private String customTitle;

    /**
     * Defaults that a screen may replace with its own wording through the setters below. Each
     * setter refreshes the title at once.
     */
    @StringRes private int payerAccountRes = R.string.asset_picker_payer_account;
    @StringRes private int payerCardRes = R.string.asset_picker_payer_card;
    @StringRes private int payerAnyRes = R.string.asset_picker_payer_any;

    public PmAssetPicker(Context context) {
        this(context, null);
    }

    public PmAssetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new AssetAdapter(context));
        // Runs once before anything is selected, so at this point the title is the "any" resource.
        updateTitle();
    }

    public void setPayerMode(boolean payerMode) {
        this.payerMode = payerMode;
        updateTitle();
    }

    public boolean isInPayerMode() {
        return payerMode;
    }

    /**
     * A fixed title instead of the one that follows the selection; null returns to the latter.
     */
    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
        updateTitle();
    }

    public void setPayerAccountRes(@StringRes int payerAccountRes) {
        this.payerAccountRes = payerAccountRes;
        updateTitle();
    }

    public void setPayerCardRes(@StringRes int payerCardRes) {
        this.payerCardRes = payerCardRes;
        updateTitle();
    }

    public void setPayerAnyRes(@StringRes int payerAnyRes) {
        this.payerAnyRes = payerAnyRes;
        updateTitle();
    }

    @Override
    protected void setCurrentValueInternal(Asset<?> item) {
        // The title is refreshed only after the value is stored, because updateTitle reads it back
        // through getCurrentValue.
        super.setCurrentValueInternal(item);
        updateTitle();
    }

    private void updateTitle() {
        // A custom title wins over both mode and selection until it is cleared with null.
        if (customTitle != null) {
            setTitle(customTitle);
            return;
        }
        final Asset<?> asset = getCurrentValue();
        // instanceof is false for null, so an empty selection is neither a card nor an account and
        // gets the "any" title.
        final boolean card = asset instanceof CardAsset || asset instanceof LoanCardAsset || asset instanceof ForeignCardAsset;
        final boolean account = asset instanceof AccountAsset || asset instanceof DepositAsset;
        if (payerMode) {
            // Example: in payer mode with a DepositAsset selected, the title is payerAccountRes;
            // with nothing selected, it is payerAnyRes.
            setTitle(card ? payerCardRes : account ? payerAccountRes : payerAnyRes);
        } else {
            setTitle(card ? R.string.asset_picker_payee_card
                    : account ? R.string.asset_picker_payee_account
                    : R.string.asset_picker_payee_any);
        }
    }

    /**
     * Rows show the asset's name and number with its balance.
     */
    static class AssetAdapter extends PmSpinner.Adapter<Asset<?>> {

        AssetAdapter(Context context) {
            super(context);
        }

        @Override
        public CharSequence getItemTitle(Asset<?> item) {
            final String balance = item.formattedBalance();
            // A null or empty balance gives a one-line row with only display(). Otherwise the
            // balance goes on a second line.
            return balance == null || balance.isEmpty() ? item.display() : item.display() + "\n" + balance;
        }
    }
}
