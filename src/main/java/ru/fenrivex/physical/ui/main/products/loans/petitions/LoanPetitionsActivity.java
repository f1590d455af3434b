/*
 * Lists the customer's loan petitions fetched by LoanPetitionsPresenter. onCreate injects and
 * attaches the presenter, sets up the list and requests at once. onPetitionsLoaded or onError then
 * move the PmLceLayout out of progress, and a reload tap on the error state repeats the request.
 * The presenter is detached in onDestroy.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.http.CheckLoansPetitionStateResponse.Petition;

/**
 * The customer's loan petitions: date, amount and the state the bank reports.
 */
public class LoanPetitionsActivity extends ToolbarActivity {

    /**
     * Package-private so the generated injector can set it.
     */
    @Inject
    LoanPetitionsPresenter presenter;

    private PmLceLayout lce;
    private final Adapter adapter = new Adapter();

    /**
     * No extras are needed, since every petition is loaded.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoanPetitionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attach comes after injection and before the first request so the answer reaches this
        // view.
        presenter.attach(this);

        setContentView(R.layout.activity_loan_petitions);
        setTitle(R.string.loan_petitions_title);

        lce = findViewById(R.id.lce);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemSeparatorDecoration(this));
        list.setAdapter(adapter);

        // Retries reuse startRequest, which shows progress again first.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    private void startRequest() {
        // Progress is shown before the call; the subscription goes to addSubscription.
        lce.showProgress();
        addSubscription(presenter.loadPetitions());
    }

    void onPetitionsLoaded(List<Petition> petitions) {
        // The list is taken as non-null; when it is empty the adapter keeps its old rows and only
        // the empty state is shown.
        if (petitions.isEmpty()) {
            lce.showEmpty(R.string.loan_petitions_empty);
        } else {
            adapter.setDataset(petitions);
            lce.showContent();
        }
    }

    @Override
    public void onError(String msg) {
        lce.showError(msg);
    }

    /**
     * Keeps its own copy: setDataset clears it, refills it and redraws every row.
     */
    private static final class Adapter extends RecyclerView.Adapter<Holder> {
        private final List<Petition> dataset = new ArrayList<>();

        void setDataset(List<Petition> petitions) {
            dataset.clear();
            dataset.addAll(petitions);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loan_petition, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Petition petition = dataset.get(position);
            holder.textDate.setText(Format.toHumanDate(petition.petitionDate));
            // The amount is formatted with the one-argument Format.amount, with no currency
            // passed.
            holder.textAmount.setText(Format.amount(petition.amount));
            // The bank's description of the state, else its code.
            holder.textState.setText(petition.stateDesc != null ? petition.stateDesc : petition.state);
        }

        @Override
        public int getItemCount() {
            return dataset.size();
        }
    }

    /**
     * Finds each row's views once, when the row is inflated.
     */
    private static final class Holder extends RecyclerView.ViewHolder {
        final TextView textDate;
        final TextView textAmount;
        final TextView textState;

        Holder(View v) {
            super(v);
            textDate = v.findViewById(R.id.text_date);
            textAmount = v.findViewById(R.id.text_amount);
            textState = v.findViewById(R.id.text_state);
        }
    }
}
