/*
 * Shows the operations on a card's main account for a period, with a FAB that picks the date range
 * and a button that exports the statement. Loading runs through
 * CardStatementPresenter.loadStatement and returns to onReceiveResult. Export runs through
 * exportStatement and ends in onStatementExported or onStatementExportError. Both export callbacks
 * dismiss the progress dialog that onButtonClick stored in activeDialog. An exported file is
 * offered to other apps with a send intent.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.content.Context;
import android.content.Intent;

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
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementAdapter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountTransactionModelView;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductStatementTab;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;

import rx.Subscription;

import spike.views.Singletoast;

/**
 * Operations on the card's main account for the chosen period; the FAB picks the period and the
 * tab button sends the statement as a PDF.
 */
public class CardStatementTab extends AbstractProductStatementTab<Card, CardStatementPresenter>
        implements AccountStatementView, FabDelegate, TabButtonDelegate {

    @Inject
    CardStatementPresenter presenter;

    private final AccountStatementAdapter adapter;

    public CardStatementTab(Context context, Card card) {
        super(context, card);
        // Injection must come before attach, because the presenter field stays null until it runs.
        App.injector().inject(this);

        presenter.attach(this);

        adapter = new AccountStatementAdapter(context);
        // Tapping an operation shows its description in a dialog.
        adapter.setListener(item -> showDescriptionDialog(item.description));
        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(context));
    }

    @Override
    protected CardStatementPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected Subscription getLoadSubscription() {
        // The period is the tab's current start and end; the main account is passed on as
        // returned, even when null.
        return presenter.loadStatement(product.getMainAccount(), start, end);
    }

    @Override
    public void onReceiveResult(List<AccountTransactionModelView> result) {
        // Both load flags are set before the view switches; an empty list shows the empty message
        // and leaves the adapter's old rows untouched.
        hasResult = true;
        pending = false;
        if (result.isEmpty()) {
            showEmpty(R.string.product_statement_empty);
        } else {
            adapter.setDataset(result);
            showContent();
        }
    }

    @Override
    public void onButtonClick() {
        Account account = product.getMainAccount();
        // Without a main account there is nothing to export, so a toast is shown and no progress
        // dialog is opened.
        if (account == null) {
            Singletoast.show(getContext(), R.string.data_empty);
            return;
        }
        // The dialog is kept in activeDialog so that either export callback can dismiss it.
        activeDialog = PmProgressDialog.fromContext(getContext());
        activeDialog.show();
        addSubscription(presenter.exportStatement(account.number, start, end));
    }

    @Override
    public void onFabClick(FloatingActionButton fab) {
        PmDatePickerDialog dialog = new PmDatePickerDialog(getContext(), getStart(), getEnd());
        // Choosing a range reloads the statement for it through loadStatement.
        dialog.setListener(this::loadStatement);
        dialog.show();
    }

    @Override
    public void onStatementExportError(Throwable e) {
        // The isShowing check lets a callback arrive after the dialog has already closed.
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
        // A null file only closes the dialog; otherwise the PDF goes out through ACTION_SEND with
        // read permission granted on its URI, and NEW_TASK lets the tab's context, which need not
        // be an activity, start it.
        if (file != null) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("application/pdf");
            i.putExtra(Intent.EXTRA_STREAM, UriUtils.getPublicUri(getContext(), file));
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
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
