/*
 * Shows an account's conditions as a vertical list inside a product tab. The constructor injects
 * and attaches the presenter, then builds a RecyclerView layer. getLoadSubscription asks the
 * presenter to load conditions by account number, and the items come back through
 * onConditionsLoaded, which fills the adapter and shows the content. A weakly held
 * BonusProgramDelegate is told when loading starts and when it finishes, and select replays those
 * two signals as the tab is shown or hidden once a result exists. The nested adapter keeps its own
 * copy of the items and binds each one into a row with title, text, percent and a done mark.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BonusProgramDelegate;
import ru.fenrivex.physical.ui.main.products.base.tabs.AbstractProductLoadableTab;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.cytanex.api.model.Account;

import rx.Subscription;

public class AccountConditionsTab extends AbstractProductLoadableTab<Account, AccountConditionsPresenter> {

    @Inject
    AccountConditionsPresenter presenter;

    private final AccountConditionsAdapter adapter;
    /**
     * Held weakly so the tab does not keep the listener alive. Each use checks both the reference
     * and its target for null, so nothing is signalled before setListener has been called.
     */
    private WeakReference<BonusProgramDelegate> callbacks;

    public AccountConditionsTab(Context context, Account product) {
        super(context, product);
        // Injection must come before attach, because presenter stays null until the injector fills
        // it.
        App.injector().inject(this);

        presenter.attach(this);

        setLayersGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        adapter = new AccountConditionsAdapter(context);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With clipping turned off, rows can scroll into the list's padding area instead of being
        // cut at its edge.
        list.setClipToPadding(false);
        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(context));

        addLayer(0, list);
    }

    @Override
    protected Subscription getLoadSubscription() {
        // The delegate is told before the request is made, so it can react while the load is still
        // in progress.
        if (callbacks != null && callbacks.get() != null) {
            callbacks.get().onConditionsStartLoading();
        }
        return presenter.loadConditions(product.number);
    }

    void onConditionsLoaded(List<AccountConditionItem> items) {
        // select checks these two flags before it replays loaded or loading signals to the
        // delegate.
        hasResult = true;
        pending = false;
        if (callbacks != null && callbacks.get() != null) {
            callbacks.get().onConditionsLoaded();
        }
        // The adapter copies the list, and a null list becomes empty rows rather than an error.
        adapter.setConditions(items);
        showContent();
    }

    @Override
    public void select(boolean selected) {
        super.select(selected);
        // State is replayed only when a result has arrived and no load is pending. Selecting the
        // tab reports loaded, and deselecting it reports loading. For example, switching away from
        // a loaded tab sends onConditionsStartLoading.
        if (callbacks != null && callbacks.get() != null && hasResult && !pending) {
            if (selected) {
                callbacks.get().onConditionsLoaded();
            } else {
                callbacks.get().onConditionsStartLoading();
            }
        }
    }

    @Override
    public AccountConditionsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_conditions;
    }

    public void setListener(BonusProgramDelegate callbacks) {
        // Replaces any earlier listener. Only a weak reference is kept, so the caller must hold
        // the delegate itself for signals to keep arriving.
        this.callbacks = new WeakReference<>(callbacks);
    }

    public void openBonusProgram() {
        // Opens whatever link the presenter returns from getBonusLink, using the tab's own
        // context.
        Activities.openUrl(getContext(), presenter.getBonusLink());
    }

    private static class AccountConditionsAdapter extends RecyclerView.Adapter<AccountConditionsAdapter.AccountConditionsViewHolder> {

        private List<AccountConditionItem> conditions = new ArrayList<>();
        private final LayoutInflater layoutInflater;

        private AccountConditionsAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Copies the incoming list so later changes by the caller cannot alter the shown rows. A
         * null list yields an empty list, so getItemCount returns 0.
         */
        private void setConditions(List<AccountConditionItem> conditions) {
            if (conditions == null) {
                this.conditions = new ArrayList<>();
            } else {
                this.conditions = new ArrayList<>(conditions);
            }
            // Every row is rebound, because the whole list may have changed.
            notifyDataSetChanged();
        }

        @Override
        public AccountConditionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View conditionItem = layoutInflater.inflate(R.layout.item_account_condition, parent, false);
            return new AccountConditionsViewHolder(conditionItem);
        }

        @Override
        public void onBindViewHolder(AccountConditionsViewHolder holder, int position) {
            holder.bind(conditions.get(position));
        }

        @Override
        public int getItemCount() {
            return conditions.size();
        }

        private static class AccountConditionsViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvTitle;
            private final TextView tvText;
            private final TextView tvPercent;
            private final ImageView ivDone;

            private AccountConditionsViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.title);
                tvText = itemView.findViewById(R.id.text);
                tvPercent = itemView.findViewById(R.id.percent);
                ivDone = itemView.findViewById(R.id.done);
            }

            private void bind(AccountConditionItem item) {
                tvTitle.setText(item.getTitle());
                tvText.setText(item.getText());
                tvPercent.setText(item.getPercent());
                // INVISIBLE keeps the mark's space in the layout, unlike GONE, so rows keep the
                // same width whether or not they are done.
                ivDone.setVisibility(item.isDone() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
