/*
 * Shows one bank account as a product page: a header with a tinted rounded card image, the account
 * name and balances, a list of actions chosen from the account type, the session and a front
 * parameter, and tabs for properties or bonus conditions followed by a statement. The inherited
 * product, button and buttonConditions fields are read and toggled here. Tabs report their work
 * back through TabOperationDelegate, which hides and shows the main button. The conditions tab
 * reports its loading through BonusProgramDelegate, which hides and shows the conditions button. A
 * successful rename updates the name text in place.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.params.IbankClosingAccountPetitionEnabled;
import ru.fenrivex.physical.ui.base.BonusProgramDelegate;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.TabOperationDelegate;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountAddFundsAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountCloseAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountPaymentAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountSbpPullAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountTransferFundsAction;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.BonusAccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.widgets.TopAlignImageView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;

import spike.utils.ResUtils;
import spike.views.Singletoast;

public class AccountFragment extends AbstractProductFragment<Account> implements TabOperationDelegate, BonusProgramDelegate {
    @BindView(R.id.account_back_image) ImageView imageAccountBack;
    @BindView(R.id.image_header) TopAlignImageView imageHeader;
    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.text_balance) TextView textBalance;
    @BindView(R.id.text_balance_transfers) TextView textBalanceTransfers;

    /**
     * The product is set before the fragment is attached, because getTitle, getProductActions,
     * fillProductData and createTabs all read it.
     */
    public static AccountFragment newInstance(Account account) {
        AccountFragment fragment = new AccountFragment();
        fragment.setProduct(account);

        return fragment;
    }

    @Override
    public String getTitle() {
        // While the product field is still null the title comes from getProduct(), and a null
        // account there gives a null title.
        if (product == null) {
            Account account = getProduct();
            return account != null ? account.name : null;
        }
        return product.name;
    }

    @Override
    protected List<ProductAction<Account>> getProductActions() {
        List<ProductAction<Account>> productActions = new ArrayList<>();
        // Closing is offered only when both checks pass: the session is not corporate, and the
        // IbankClosingAccountPetitionEnabled front parameter is on.
        boolean isCorporate = App.core().getSession().isCorporate();
        boolean closingEnabled = !isCorporate;
        closingEnabled = closingEnabled && App.core().getIsFrontParams().get(IbankClosingAccountPetitionEnabled.class).value();
        // Broker accounts get add-funds and transfer. Every other type gets add-funds, then SBP
        // pull when allowed, then payment. Rename and the optional close follow in both cases, so
        // the list order is the display order the code builds.
        if ("broker".equals(product.type)) {
            productActions.add(new AccountAddFundsAction());
            productActions.add(new AccountTransferFundsAction());
        } else {
            productActions.add(new AccountAddFundsAction());

            // SBP pull is added only for non-corporate sessions whose SBP account list contains
            // this account's number; an index of -1 means the number is absent.
            if (!isCorporate && App.core().getSession().sbpAccounts().indexOf(product.number) != -1) {
                productActions.add(new AccountSbpPullAction());
            }

            productActions.add(new AccountPaymentAction());
        }
        productActions.add(getRenameAction());
        if (closingEnabled) {
            productActions.add(new AccountCloseAction());
        }

        return productActions;
    }

    private AccountRenameAction.Listener renameListener;

    /**
     * Each call builds a new action and overwrites renameListener, so the fragment keeps only the
     * most recent listener; BonusAccountFragment reuses this method.
     */
    protected AccountRenameAction getRenameAction() {
        AccountRenameAction actionRename = new AccountRenameAction();
        // The action holds its listener weakly, so the fragment keeps it as long as it lives.
        actionRename.setListener(renameListener = new AccountRenameAction.Listener() {
            @Override
            public void onAccountRenameSuccess(Account account) {
                textName.setText(account.name);
                Singletoast.show(getContext(), R.string.account_msg_renamed);
            }

            @Override
            public void onAccountRenameError(Throwable e) {
                // The toast text comes from Presenter.getErrorMessage, so the thrown error is
                // turned into a readable message.
                Singletoast.show(getContext(),
                    Presenter.getErrorMessage(getContext(), e));
            }
        });

        return actionRename;
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_account;
    }

    @Override
    protected void fillProductData() {
        imageHeader.setImageResource(R.drawable.bg_product_header_card);

        Resources res = getResources();
        // The card background is decoded from a drawable and wrapped with rounded corners of 10 dp
        // converted to pixels. A MULTIPLY filter with rgb(53, 172, 214) then scales each colour
        // channel by that tint, for example red by 53/255.
        RoundedBitmapDrawable bmpDrawable = RoundedBitmapDrawableFactory.create(res,
            BitmapFactory.decodeResource(res, R.drawable.bg_product_card_virtual));
        bmpDrawable.setCornerRadius(ResUtils.dp2px(getContext(), 10));
        bmpDrawable.setColorFilter(Color.rgb(53, 172, 214), PorterDuff.Mode.MULTIPLY);

        imageAccountBack.setImageDrawable(bmpDrawable);

        textName.setText(product.name);
        textBalance.setText(Format.balance(product));
        textBalanceTransfers.setText(Format.availableBalance(product));
    }

    /**
     * super.createTabs() runs before these tabs are added. A bonus conditions tab is inserted at
     * index 0, so it comes before tabs added earlier.
     */
    @Override
    protected void createTabs()
    {
        super.createTabs();

        Context context = getContext();

        if (!"bonus".equals(product.type)) {
            // Accounts in rubles (compared ignoring case) get AccountPropertiesTab; any other
            // currency gets CurrencyAccountPropertiesTab.
            if (product.currency.equalsIgnoreCase("RUB")) {
                addTab(new AccountPropertiesTab(context, product));
            } else
                addTab(new CurrencyAccountPropertiesTab(context, product));
        } else {
            AccountConditionsTab conditionsTab = new AccountConditionsTab(context, product);
            conditionsTab.setListener(this);
            addTab(conditionsTab, 0);
        }

        AccountStatementTab statementTab;

        // Bonus accounts use the BonusAccountStatementTab subtype, so the shared delegate wiring
        // below applies to both kinds of statement tab.
        if (!"bonus".equals(product.type))
            statementTab = new AccountStatementTab(context, product);
        else
            statementTab = new BonusAccountStatementTab(context, product);
        
        statementTab.setTabOperationDelegate(this);

        addTab(statementTab);
    }

    //region TabOperationDelegate
    @Override
    public void operationBegin() {
        // The main button stays hidden while a tab operation runs, and operationDone shows it
        // again.
        button.setVisibility(View.GONE);
    }

    @Override
    public void operationDone() {
        button.setVisibility(View.VISIBLE);
    }
    //endregion

    //region BonusProgramDelegate
    @Override
    public void onConditionsStartLoading() {
        buttonConditions.setVisibility(View.GONE);
    }

    @Override
    public void onConditionsLoaded() {
        buttonConditions.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_conditions)
    void onConditionsClick() {
        // The click does something only while the conditions tab is selected; on any other tab it
        // is ignored.
        ProductTab currentTab = getSelectedTab();
        if (currentTab instanceof AccountConditionsTab)
            ((AccountConditionsTab)currentTab).openBonusProgram();
    }
    //endregion
}
