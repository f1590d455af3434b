/*
 * Screen for one deposit product. It uses the deposit header layout and fills it with a rounded
 * card background and the deposit's name, number and balance. It appends properties, requisites
 * and statement tabs after the base class's tabs. Subclasses supply the actions, and the product
 * field must be set before the header is filled or the tabs are built.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.deposits.tabs.DepositPropertiesTab;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Deposit;

import spike.utils.ResUtils;

public abstract class BaseDepositFragment extends AbstractProductFragment<Deposit> {

    @BindView(R.id.back_image)
    ImageView backImage;

    @BindView(R.id.text_number)
    TextView textNumber;

    @BindView(R.id.text_name)
    TextView textName;

    @BindView(R.id.text_balance)
    TextView textBalance;

    /**
     * This field/value pair is passed together to AccountStatementTab.setDateOffsetRelative in
     * createTabs.
     */
    private static final int DATE_OFFSET_RELATIVE_FIELD = 2;
    private static final int DATE_OFFSET_RELATIVE_VALUE = -3;

    /**
     * While the product field is still null, the title falls back to getProduct(). It returns null
     * if that also has no deposit, so callers must accept a null title.
     */
    @Override
    public String getTitle() {
        if (product == null) {
            Deposit deposit = getProduct();
            return deposit == null ? null : deposit.name;
        }
        return product.name;
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_deposit;
    }

    /**
     * Each call decodes the card background bitmap again and wraps it with 10 dp corners converted
     * to pixels for this context. The product's fields are read directly, so it must not be null.
     */
    @Override
    protected void fillProductData() {
        Resources res = getResources();
        RoundedBitmapDrawable rounded =
                RoundedBitmapDrawableFactory.create(res,
                        BitmapFactory.decodeResource(res, R.drawable.bg_product_card_virtual));
        rounded.setCornerRadius(ResUtils.dp2px(getContext(), 10f));
        backImage.setImageDrawable(rounded);

        textName.setText(product.name);
        textNumber.setText(Format.accountNumber(product));
        textBalance.setText(Format.balance(product));
    }

    /**
     * super.createTabs runs first, so the base tabs come before properties, requisites and
     * statement. Requisites and statement take product.account rather than the deposit.
     */
    @Override
    protected void createTabs() {
        super.createTabs();
        Context context = getContext();
        addTab(new DepositPropertiesTab(context, product));
        addTab(new AccountRequisitesTab(context, product.account));
        final AccountStatementTab accountStatementTab = new AccountStatementTab(context, product.account);
        accountStatementTab.setDateOffsetRelative(DATE_OFFSET_RELATIVE_FIELD, DATE_OFFSET_RELATIVE_VALUE);
        addTab(accountStatementTab);
    }
}
