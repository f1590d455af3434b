/*
 * Shows a metal account as a product screen. The partial_product_metal header is filled with the
 * account's name, available balance and number. After the base class's tabs, a properties tab and
 * a statement tab are added. Subclasses supply the actions. The inherited product field must be
 * non-null before fillProductData and createTabs run, since both read product.account directly.
 */
package ru.fenrivex.physical.ui.main.products.metals;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.metals.tabs.MetalPropertiesTab;
import ru.fenrivex.physical.utils.Format;

public abstract class BaseMetalFragment extends AbstractProductFragment<MetalAccount> {
    /**
     * The statement tab receives this field and amount through setDateOffsetRelative, which here
     * means Calendar.MONTH and -3.
     */
    private final static int DATE_OFFSET_RELATIVE_FIELD = Calendar.MONTH;
    private final static int DATE_OFFSET_RELATIVE_VALUE = -3;

    @BindView(R.id.text_number) TextView textNumber;
    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.text_balance) TextView textBalance;

    @Override
    public String getTitle() {
        // When the field is not yet set, getProduct() is asked instead, and a null from it yields
        // a null title rather than an exception.
        if (product == null) {
            final MetalAccount product = getProduct();
            return product != null ? product.account.name : null;
        }
        return product.account.name;
    }

    @Override
    protected void fillProductData() {
        textName.setText(product.account.name);
        textBalance.setText(Format.availableBalance(product.account));
        textNumber.setText(Format.accountNumber(product.account));
    }

    @Override
    protected void createTabs() {
        // Base tabs go in first, so the properties and statement tabs follow them in that order.
        super.createTabs();

        final Context context = getContext();
        addTab(new MetalPropertiesTab(context, product));
        final AccountStatementTab accountStatementTab = new AccountStatementTab(context, product.account.number);
        accountStatementTab.setDateOffsetRelative(DATE_OFFSET_RELATIVE_FIELD, DATE_OFFSET_RELATIVE_VALUE);
        addTab(accountStatementTab);
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_metal;
    }
}
