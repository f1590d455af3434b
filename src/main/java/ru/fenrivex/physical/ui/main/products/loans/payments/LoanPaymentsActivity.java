/*
 * Loads and shows the schedule for the loan whose id came in the intent. onCreate injects and
 * attaches the presenter, sets up the list and starts the request. The presenter answers through
 * onPaymentsLoaded or onError, which move the PmLceLayout from progress to content, empty or
 * error. A reload tap on the error state runs the same request again, and the presenter is
 * detached in onDestroy.
 */
package ru.fenrivex.physical.ui.main.products.loans.payments;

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
import ru.cytanex.api.http.LoanPaymentsResponse;
import ru.cytanex.api.model.LoanNextPayment;
import ru.cytanex.api.model.LoanPayment;

/**
 * A loan's payment schedule: the next payment on top, then every payment with its principal and
 * interest parts and the debt left after it. Payments already made are marked.
 */
public class LoanPaymentsActivity extends ToolbarActivity {

    /**
     * Written by getStartIntent and read again on every request, including retries.
     */
    private static final String EXTRA_LOAN_ID = "loan_id";

    /**
     * Package-private so the generated injector can assign it directly.
     */
    @Inject
    LoanPaymentsPresenter presenter;

    private PmLceLayout lce;
    private TextView textNextPayment;
    private final Adapter adapter = new Adapter();

    public static Intent getStartIntent(Context context, String loanId) {
        Intent intent = new Intent(context, LoanPaymentsActivity.class);
        intent.putExtra(EXTRA_LOAN_ID, loanId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attach, and attach must precede the first request so its answer
        // finds this view.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_loan_payments);
        setTitle(R.string.loan_payments);

        lce = findViewById(R.id.lce);
        textNextPayment = findViewById(R.id.text_next_payment);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemSeparatorDecoration(this));
        list.setAdapter(adapter);

        // Retry goes through startRequest, so progress is shown again before the new call.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    @Override
    protected void onDestroy() {
        // Paired with attach in onCreate, and done before the base class tears down.
        presenter.detach();
        super.onDestroy();
    }

    private void startRequest() {
        lce.showProgress();
        // The returned subscription goes to addSubscription rather than being kept here.
        addSubscription(presenter.loadPayments(getIntent().getStringExtra(EXTRA_LOAN_ID)));
    }

    void onPaymentsLoaded(LoanPaymentsResponse response) {
        LoanNextPayment next = response.nextPayment;
        // The next payment line needs both the object and its date; its amount uses that payment's
        // own currency.
        if (next != null && next.date != null) {
            textNextPayment.setText(getString(R.string.loan_payments_next,
                    Format.toHumanDate(next.date), Format.amount(next.amount, next.currency)));
            textNextPayment.setVisibility(View.VISIBLE);
        } else {
            textNextPayment.setVisibility(View.GONE);
        }

        // The payments list is taken as non-null; when it is empty the adapter keeps whatever it
        // held and only the empty state is shown.
        if (response.payments.isEmpty()) {
            lce.showEmpty(R.string.loan_payments_empty);
        } else {
            adapter.setDataset(response.payments);
            lce.showContent();
        }
    }

    @Override
    public void onError(String msg) {
        lce.showError(msg);
    }

    /**
     * Holds its own list: setDataset clears and refills it, so later changes to the caller's list
     * do not show.
     */
    private static final class Adapter extends RecyclerView.Adapter<Holder> {
        private final List<LoanPayment> dataset = new ArrayList<>();

        void setDataset(List<LoanPayment> payments) {
            dataset.clear();
            dataset.addAll(payments);
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loan_payment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LoanPayment payment = dataset.get(position);
            Context context = holder.itemView.getContext();
            holder.textDate.setText(Format.toHumanDate(payment.date));
            holder.textAmount.setText(Format.amount(payment.totalAmount, payment.currency));
            // Arguments follow the resource's placeholder order: principal part, interest part,
            // then the balance after the payment.
            holder.textDetails.setText(context.getString(R.string.loan_payments_details,
                    Format.amount(payment.partialAmount, payment.currency),
                    Format.amount(payment.interestAmount, payment.currency),
                    Format.amount(payment.balance, payment.currency)));
            // Only an explicit TRUE marks a payment as made; null or false hides the mark, and the
            // GONE case resets recycled holders.
            holder.textState.setVisibility(Boolean.TRUE.equals(payment.fact) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return dataset.size();
        }
    }

    /**
     * Looks the row's views up once per inflation so binding does no searches.
     */
    private static final class Holder extends RecyclerView.ViewHolder {
        final TextView textDate;
        final TextView textAmount;
        final TextView textDetails;
        final TextView textState;

        Holder(View v) {
            super(v);
            textDate = v.findViewById(R.id.text_date);
            textAmount = v.findViewById(R.id.text_amount);
            textDetails = v.findViewById(R.id.text_details);
            textState = v.findViewById(R.id.text_state);
        }
    }
}
