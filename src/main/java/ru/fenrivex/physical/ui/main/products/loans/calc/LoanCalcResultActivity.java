/*
 * Shows one calculator result handed over in the start intent: the title as text and the
 * LoanCalc.Result as a Serializable extra. onCreate either shows a message when no result came or
 * lets fill add the figure rows to the content layout. The apply button is wired in both cases and
 * opens the document screen for a new loan opening petition.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanOpeningPetitionSpec;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;

/**
 * The calculator's result for one loan product: amount, term, rate and payments, with the
 * documents the bank asks for, and a button to apply for the loan.
 */
public class LoanCalcResultActivity extends ToolbarActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RESULT = "result";

    /**
     * Package-private and typed to LoanCalcActivity, so only the calculator starts this screen;
     * the result travels through the Serializable extra.
     */
    static Intent getStartIntent(LoanCalcActivity context, String title, LoanCalc.Result result) {
        Intent intent = new Intent(context, LoanCalcResultActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RESULT, result);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calc_result);
        setTitle(R.string.loan_calc_result_title);

        Intent intent = getIntent();
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText(intent.getStringExtra(EXTRA_TITLE));

        // Read back with the same key; a missing extra gives null and takes the message branch.
        LoanCalc.Result result = (LoanCalc.Result) intent.getSerializableExtra(EXTRA_RESULT);
        ViewGroup content = findViewById(R.id.layout_content);
        TextView textMessage = findViewById(R.id.text_message);
        // No tariff fits the amount: there is nothing to show but the message.
        if (result == null) {
            textMessage.setText(R.string.loan_calc_result_none);
            textMessage.setVisibility(View.VISIBLE);
        } else {
            textMessage.setVisibility(View.GONE);
            fill(content, result);
        }

        // Each tap creates a fresh petition document with a null argument, whatever the result
        // was.
        findViewById(R.id.btn_apply).setOnClickListener(v ->
                startActivity(DocumentActivity.fromDocument(this, new LoanOpeningPetitionSpec().createDocument(null))));
    }

    private void fill(ViewGroup content, LoanCalc.Result result) {
        // All amounts are formatted with the currency of the loan settings the result used.
        String currency = result.usingSettings.currency;
        // The term text is built from the chosen plan's time by LoanUtils, the same way the term
        // spinner titles are.
        PmLayoutBuilder builder = new PmLayoutBuilder(content)
                .add(R.string.loan_calc_result_amount, Format.amount(result.amount, currency))
                .add(R.string.loan_calc_result_term, LoanUtils.getFormattedLoanSettingsTime(this, result.usingPlan.time))
                .add(R.string.loan_calc_result_rate, Format.percent(result.rate))
                .add(R.string.loan_calc_result_monthly, Format.amount(result.monthlyPayment, currency))
                .add(R.string.loan_calc_result_total, Format.amount(result.totalAmount, currency))
                .add(R.string.loan_calc_result_interest, Format.amount(result.interestAmount, currency));
        // The guarantee row appears only when the result carries a guarantee amount.
        if (result.guaranteeAmount != null) {
            builder.add(R.string.loan_calc_result_guarantee, Format.amount(result.guaranteeAmount, currency));
        }
        builder.add(R.string.loan_calc_result_docs, result.docs);
        // build is called once, after every row has been added.
        builder.build();
    }
}
