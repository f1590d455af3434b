/*
 * Shows an account's bank requisites as a scrolling column of copyable rows, loaded through a
 * presenter chosen by each subclass. The base loadable tab calls getLoadSubscription. The
 * presenter then calls back one of the two onReceiveResult overloads, which fill the shared root
 * column and reveal the content. Tapping a row copies its value to the clipboard, and the floating
 * button shares the presenter's requisites text as plain text.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ShareCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.main.products.base.tabs.AbstractProductLoadableTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.utils.formatters.SimpleTextFormatter;
import ru.fenrivex.physical.ui.widgets.CopyablePropertyView;
import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.account.dto.AccountRequisite;

import rx.Subscription;

import spike.views.Singletoast;

public abstract class AbstractAccountRequisitesTab<E extends AccountRequisitesPresenter>
        extends AbstractProductLoadableTab<Account, E>
        implements PresenterView, ProductTab, FabDelegate, View.OnClickListener {

    @Inject
    ClipboardManager clipboardManager;

    /**
     * Mask for account numbers: twenty X positions in space-separated groups of 5, 3, 1, 4 and 7,
     * with "0-9" passed as the allowed characters.
     */
    protected final SimpleTextFormatter formatter = new SimpleTextFormatter("X", "0-9", "XXXXX XXX X XXXX XXXXXXX");
    /**
     * Every requisite row goes into this column; both onReceiveResult builders write into it.
     */
    protected final LinearLayout root;

    public AbstractAccountRequisitesTab(Context context, Account account) {
        super(context, account);

        setLayersGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        NestedScrollView scrollView = new NestedScrollView(context);
        // Fill viewport stretches the scroll view's content to the tab height even when there are
        // only a few rows.
        scrollView.setFillViewport(true);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView);

        // Clears the inherited pending and hasResult flags before reloading; these are the same
        // flags onReceiveResult sets once data arrives.
        setOnReloadClickListener(view -> {
            pending = false;
            hasResult = false;
            loadData();
        });
    }

    @Override
    public void onFabClick(FloatingActionButton button) {
        // A null text means there is nothing to share, so a toast is shown instead of a chooser.
        String text = this.getPresenter().getRequisitesText();
        if (text != null) {
            // The tab's context must be an Activity here; the cast fails for any other context.
            Intent intent = ShareCompat.IntentBuilder
                    .from((Activity) getContext())
                    .setText(text)
                    .setType("text/plain")
                    .createChooserIntent();
            Activities.safeStart(getContext(), intent);
        } else {
            Singletoast.show(getContext(), R.string.data_empty);
        }
    }

    @Override
    protected Subscription getLoadSubscription() {
        return getPresenter().loadRequisites(product.number);
    }

    /**
     * Fixed layout for the older response type: five rows in a set order, with only the account
     * number passed through the formatter. Each row gets this tab as its click listener, which is
     * how onClick receives copy taps.
     */
    public void onReceiveResult(AccountRequisitesResponse response) {
        hasResult = true;
        pending = false;

        new PmLayoutBuilder(root)
                .add(R.string.account_prop_number, formatter.format(product.number, 0).getFormatted(), this, true)
                .add(R.string.account_prop_inn, response.inn, this, true)
                .add(R.string.account_prop_name, response.customerName, this, true)
                .add(R.string.account_prop_bic, response.bic, this, true)
                .add(R.string.account_prop_bank, response.bank, this, true)
                .build();

        showContent();
    }

    /**
     * Dynamic layout: one row per requisite, in list order, labelled with the requisite's own
     * name. An empty list builds nothing and never calls showContent, even though hasResult is
     * already set to true.
     */
    public void onReceiveResult(List<AccountRequisite> requisites) {
        hasResult = true;
        pending = false;

        final PmLayoutBuilder builder = new PmLayoutBuilder(root);
        for (AccountRequisite requisite : requisites) {
            // Only the requisite with code "number" is masked; other values are shown as received.
            if ("number".equals(requisite.code)) {
                builder.add(requisite.name, formatter.format(requisite.value, 0).getFormatted(), this, true);
            } else {
                builder.add(requisite.name, requisite.value, this, true);
            }
        }

        if (!requisites.isEmpty()) {
            builder.build();
            showContent();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view type are ignored.
        if (view instanceof CopyablePropertyView) {
            // The clip label is empty; only the row's value text is copied, not its title.
            ClipData clip = ClipData.newPlainText("", ((CopyablePropertyView) view).getValueText());
            clipboardManager.setPrimaryClip(clip);
            Singletoast.show(getContext(), R.string.copied);
        }
    }

    @Override
    public int getFabIconRes() {
        return R.drawable.ic_share;
    }

    @Override
    public int getTabTitle() {
        return R.string.account_tab_requisites;
    }
}
