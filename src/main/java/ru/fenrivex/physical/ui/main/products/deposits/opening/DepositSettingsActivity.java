/*
 * Loads the deposits the customer can open and lists them. onCreate injects and attaches the
 * presenter, wires the list and starts the request. The presenter answers with onSettingsLoaded or
 * onError, and the PmLceLayout switches between progress, empty, content and error. Each row opens
 * a petition document built from its settings. Its conditions button, shown only when the item has
 * a link, opens that link.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.DepositOpeningPetitionSpec;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.DepositCalcSettings;

/**
 * The deposits the customer can open. Tapping one opens its opening petition; "Условия" opens the
 * bank's page about it.
 */
public class DepositSettingsActivity extends ToolbarActivity {

    @Inject
    DepositSettingsPresenter presenter;

    private PmLceLayout lce;
    private final Adapter adapter = new Adapter();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DepositSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // The presenter is attached before the first request so that its answers have a view to
        // reach.
        presenter.attach(this);

        setContentView(R.layout.activity_deposit_settings);
        setTitle(R.string.deposit_settings_list_title);

        lce = findViewById(R.id.lce);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemSeparatorDecoration(this));
        list.setAdapter(adapter);

        // A reload after an error repeats the same request and shows progress again.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    @Override
    protected void onDestroy() {
        // Detach mirrors the attach in onCreate and runs before super.onDestroy.
        presenter.detach();
        super.onDestroy();
    }

    private void startRequest() {
        // Progress is shown first, so the layout stays in its loading state until the presenter
        // answers.
        lce.showProgress();
        addSubscription(presenter.loadSettings());
    }

    void onSettingsLoaded(List<DepositCalcSettings> settings) {
        // An empty list shows the empty message and leaves the adapter as it was.
        if (settings.isEmpty()) {
            lce.showEmpty(R.string.deposit_settings_list_empty);
        } else {
            adapter.setDataset(settings);
            lce.showContent();
        }
    }

    @Override
    public void onError(String msg) {
        lce.showError(msg);
    }

    private void openPetition(DepositCalcSettings settings) {
        IDocument document = new DepositOpeningPetitionSpec().createDocument(settings);
        startActivity(DocumentActivity.fromDocument(this, document));
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        private final List<DepositCalcSettings> dataset = new ArrayList<>();

        /**
         * The caller's list is copied into the adapter's own list, so later changes to it do not
         * reach the adapter; every row is then rebound.
         */
        void setDataset(List<DepositCalcSettings> settings) {
            dataset.clear();
            dataset.addAll(settings);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_settings, parent, false);
            Holder holder = new Holder(v);
            // Listeners are set once per holder and read the position at click time, so they stay
            // correct when the holder is rebound; a click at NO_POSITION, such as on a row being
            // removed, is ignored.
            v.setOnClickListener(view -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) openPetition(dataset.get(position));
            });
            holder.btnConditions.setOnClickListener(view -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Activities.openUrl(DepositSettingsActivity.this, dataset.get(position).link);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DepositCalcSettings item = dataset.get(position);
            holder.textTitle.setText(item.name);
            holder.textDesc.setText(describe(item));
            // The button is hidden when the link is null or empty, so its click handler only runs
            // for rows that have a link.
            holder.btnConditions.setVisibility(TextUtils.isEmpty(item.link) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return dataset.size();
        }
    }

    /**
     * Currency, amount and the replenishment and withdrawal terms, one per line; missing parts are
     * skipped.
     */
    private static CharSequence describe(DepositCalcSettings item) {
        // Example: currency "RUB", an empty sumDesc and capitalizationDesc "monthly" give
        // "RUB\nmonthly"; when every part is empty the text is empty.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{item.currency, item.sumDesc, item.capitalizationDesc,
                item.replenishmentDesc, item.partialRemovalDesc}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(part);
            }
        }
        return sb;
    }

    /**
     * Views are looked up once per holder instead of on each bind.
     */
    private static final class Holder extends RecyclerView.ViewHolder {
        final TextView textTitle;
        final TextView textDesc;
        final View btnConditions;

        Holder(View v) {
            super(v);
            textTitle = v.findViewById(R.id.text_title);
            textDesc = v.findViewById(R.id.text_desc);
            btnConditions = v.findViewById(R.id.btn_conditions);
        }
    }
}
