/*
 * Shows an account's transactions for a date range and lets the user send the statement as a PDF.
 * The constructor injects and attaches the presenter and wires an adapter whose row clicks open a
 * description dialog. getLoadSubscription loads the statement for the current start and end dates,
 * and onReceiveResult shows either an empty message or the rows. The floating button opens a
 * date-range picker whose choice goes to loadStatement. The tab button starts an export behind a
 * progress dialog, which onStatementExported or onStatementExportError then dismisses. The
 * delegate is told operationDone after a non-empty result and when the tab is reselected with a
 * result.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.AccountStatementView;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.TabButtonDelegate;
import ru.fenrivex.physical.ui.common.pickers.PmDatePickerDialog;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductStatementTab;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.model.Account;

import rx.Subscription;

import spike.views.Singletoast;

public class AccountStatementTab extends AbstractProductStatementTab<Account, AccountStatementPresenter> implements AccountStatementView, FabDelegate, TabButtonDelegate {

    @Inject
    AccountStatementPresenter presenter;

    private final AccountStatementAdapter adapter;

    public AccountStatementTab(Context context, String productId) {
        this(context, new Account(productId));
    }

    public AccountStatementTab(Context context, Account product) {
        super(context, product);
        // Injection must come before attach, because presenter is null until the injector sets it.
        App.injector().inject(this);

        presenter.attach(this);

        adapter = new AccountStatementAdapter(context);
        adapter.setListener(item -> showDescriptionDialog(item.description));
        // list comes from the base class; the adapter is attached here once it has been created.
        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(context));
    }

    @Override
    protected View createLayer() {
        // Wraps the base layer in a vertical LinearLayout. The layer gets height 0 with weight 1,
        // so it fills all the space left in the column.
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        View root = super.createLayer();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        root.setLayoutParams(layoutParams);
        ll.addView(root);
        return ll;
    }

    @Override
    public void select(boolean selected) {
        super.select(selected);
        // Only selection of a tab with a finished load re-notifies the delegate; deselection sends
        // nothing.
        if (selected && hasResult && !pending) {
            if (delegate != null && delegate.get() != null) {
                delegate.get().operationDone();
            }
        }
    }

    @Override
    protected AccountStatementPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onButtonClick() {
        // The dialog is kept in activeDialog so that both export callbacks can dismiss it.
        activeDialog = PmProgressDialog.fromContext(getContext());
        activeDialog.show();
        // Exports the same start to end range that the list is showing, and the subscription is
        // handed to addSubscription.
        addSubscription(presenter.exportStatement(product.number, start, end));
    }

    @Override
    protected Subscription getLoadSubscription() {
        return presenter.loadStatement(product, start, end);
    }

    @Override
    public void onReceiveResult(List<AccountTransactionModelView> result) {
        hasResult = true;
        pending = false;
        // An empty result leaves the adapter's previous data in place and does not notify the
        // delegate.
        if (result.isEmpty()) {
            showEmpty(R.string.product_statement_empty);
        } else {
            adapter.setDataset(result);
            showContent();

            if (delegate != null && delegate.get() != null) {
                delegate.get().operationDone();
            }
        }
    }

    @Override
    public void onFabClick(FloatingActionButton btn) {
        PmDatePickerDialog dialog = new PmDatePickerDialog(getContext(), getStart(), getEnd());
        // The range picked in the dialog is handed to loadStatement.
        dialog.setListener(this::loadStatement);
        dialog.show();
    }

    @Override
    public void onStatementExportError(Throwable e) {
        // isShowing is checked so that a dialog already closed is not dismissed again. The toast
        // text comes from Presenter.getErrorMessage.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), e));
    }

    @Override
    public void onStatementExported(File file) {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        // A null file only closes the dialog. Otherwise the PDF is shared through a public URI.
        // The read grant lets the receiving app open the file, and NEW_TASK allows the start from
        // a non-Activity context.
        if (file != null) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("application/pdf");
            i.putExtra(Intent.EXTRA_STREAM, UriUtils.getPublicUri(getContext(), file));
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_SUBJECT, "Отправить...");
            i.putExtra(Intent.EXTRA_TEXT, "Отправка файла");
            Activities.safeStart(getContext(), i);
        }
    }

    @Override
    public int getFabIconRes() {
        return R.drawable.ic_date_range;
    }

    @Override
    public int getTitle() {
        return R.string.product_send_statement;
    }
}
