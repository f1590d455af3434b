/*
 * Shows a refreshable list of request records loaded by GisgmpRequestListPresenter, and switches a
 * PmLceLayout between progress, error, empty and content states. onCreate binds the views, injects
 * and attaches the presenter, then starts the first load. The reload button and swipe-to-refresh
 * both go back through the same startRequest path. The presenter answers through onReceiveResult
 * or onError, and both of them stop the refresh spinner. Tapping a row whose count is not empty
 * opens GisgmpChargeListActivity for that row's requestId.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpRequestListActivity extends ToolbarActivity {

    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    @Inject
    GisgmpRequestListPresenter presenter;

    /**
     * Carries no extras, because the screen loads its own data when it is created.
     */
    public static Intent getStartIntent (Context context) {
        return new Intent(context, GisgmpRequestListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gisgmp_request_list);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Injection must come before attach, because presenter stays null until the injector sets
        // it.
        App.injector().inject(this);
        presenter.attach(this);

        // The error state's reload button retries through the same path as the first load.
        lce.setOnReloadClickListener(view -> startRequest());
        list.addItemDecoration(new ItemSeparatorDecoration(this));

        refresh.setOnRefreshListener(this::startRequest);
        refresh.setColorSchemeResources(R.color.colorPrimary);

        // Starts the first load at once, so the progress state is showing before any result
        // arrives.
        startRequest();
    }

    private void startRequest() {
        // Progress is shown on every load, including loads started by swipe-to-refresh.
        lce.showProgress();
        // The returned subscription is handed to addSubscription from the base activity.
        addSubscription(presenter.loadRequestList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onError(String message) {
        // Refresh must be stopped here as well, or a failed swipe refresh would leave the spinner
        // running.
        refresh.setRefreshing(false);
        lce.showError(message);
    }

    public void onReceiveResult(List<RequestModelView> dataset) {
        // An empty list, such as an empty server response, shows the empty-state text instead of
        // the list.
        if (dataset.isEmpty()) {
            lce.showEmpty(R.string.gisgmp_request_list_empty);
        } else {

            // A new adapter is built and set for every result, so each refresh replaces the whole
            // list rather than updating it.
            Adapter adapter = new Adapter(getContext());
            list.setAdapter(adapter);
            adapter.setDataset(dataset);
            adapter.setListener((RequestModelView model, int pos) -> {
                // Taps on rows with an empty or null count are ignored; these are the same rows
                // whose count label the adapter hides.
                if (!TextUtils.isEmpty(model.count)) {
                    showCharges(model.requestId);
                }
            });

            lce.showContent();
        }
        // Runs for both the empty case and the filled case, which ends any swipe refresh.
        refresh.setRefreshing(false);
    }

    private void showCharges(Long requestId) {
        startActivity(GisgmpChargeListActivity.getStartIntent(this, requestId));
    }

    /**
     * Holds the dataset and one click listener; rows read both only when clicked, so they can be
     * set after the holders exist.
     */
    private static class Adapter extends RecyclerView.Adapter<Adapter.ItemHolder> {

        public interface Listener {
            void onItemClick(RequestModelView model, int position);
        }

        private final LayoutInflater inflater;
        private List<RequestModelView> dataset;
        private Listener listener;

        Adapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setDataset(List<RequestModelView> dataset) {
            this.dataset = dataset;
            notifyDataSetChanged();
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.item_gisgmp_request, parent, false);
            ItemHolder holder = new ItemHolder(view);
            // The handler is attached once per holder, at creation rather than on each bind. It
            // reads the holder's current adapter position at click time because a recycled holder
            // shows different rows over time.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION occurs when the item was removed or the layout is pending; such
                    // clicks are dropped instead of indexing the list with -1.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(dataset.get(adapterPosition), adapterPosition);
                    }
                }
            });

            return holder;

        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {

            // No null check is needed here, because this is only called when getItemCount is above
            // zero, which requires a dataset.
            RequestModelView item = dataset.get(position);

            holder.date.setText(item.date);
            holder.description.setText(item.getModel().description);
            // Both branches set visibility because holders are reused: without the VISIBLE reset,
            // a row bound after one with no state info would keep its label hidden.
            if (TextUtils.isEmpty(item.getModel().stateInfo)) {
                holder.stateInfo.setVisibility(View.GONE);
            } else {
                holder.stateInfo.setText(item.getModel().stateInfo);
                holder.stateInfo.setVisibility(View.VISIBLE);
            }
            holder.state.setText(item.state);
            // Places the item's icon resource on the right of the state text; an id of 0 draws no
            // icon there.
            holder.state.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.stateIcon, 0);
            holder.state.setTextColor(item.stateColor);

            if (TextUtils.isEmpty(item.count)) {
                holder.count.setVisibility(View.GONE);
            } else {
                holder.count.setVisibility(View.VISIBLE);
                // The count string fills the placeholder of a format resource, so a count of "3"
                // is shown inside that text.
                holder.count.setText(App.core().getContext().getString(R.string.gisgmp_charge_list_count_fines, item.count));
            }

        }

        @Override
        public int getItemCount() {
            // The dataset is null until setDataset is called, and in that case the list reports no
            // rows.
            return dataset != null ? dataset.size() : 0;
        }

        static class ItemHolder extends RecyclerView.ViewHolder {

            TextView date;
            TextView state;
            TextView description;
            TextView stateInfo;
            TextView count;

            /**
             * The views are found once per holder, so binding only has to set values.
             */
            ItemHolder(View view) {
                super(view);

                date = view.findViewById(R.id.date);
                state = view.findViewById(R.id.state);
                description = view.findViewById(R.id.description);
                stateInfo = view.findViewById(R.id.state_info);
                count = view.findViewById(R.id.count);

            }

        }

    }

}
