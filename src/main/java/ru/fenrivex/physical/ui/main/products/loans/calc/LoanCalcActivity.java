/*
 * Screen of the loan calculator. On create it injects and attaches LoanCalcPresenter, binds views
 * and requests loan settings, and the presenter calls back onLoanSettingsLoaded, onTimeLoaded,
 * onError, the amount error methods and onReceiveCalcResult. Choosing a product makes the
 * presenter fill the term spinner, and choosing a term sets the amount hint to that term's
 * minimum. The calculate button checks both selections before the presenter parses and
 * range-checks the amount, and a result is handed to the router.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.utils.Format;

public class LoanCalcActivity extends ToolbarActivity {

    /**
     * Created with this activity as host and used only to open the result screen.
     */
    private final LoanCalcActivityRouter router = new LoanCalcActivityRouter(this);

    @Inject
    LoanCalcPresenter presenter;

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.spinner_ls)
    PmSpinner<LsModelView> spinnerLs;

    @BindView(R.id.field_amount)
    PmEditField fieldAmount;

    @BindView(R.id.spinner_ls_time)
    PmSpinner<LsTimeModelView> spinnerLsTime;

    public static Intent getStartIntent(Context ctx) {
        return new Intent(ctx, LoanCalcActivity.class);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Injection must come before attach, because presenter stays null until inject fills it.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_loan_calc);
        // Binding must follow setContentView, since it looks the views up in the inflated layout,
        // and every listener below uses those fields.
        ButterKnife.bind(this);

        // Retry after an error reruns the same load and shows progress again.
        lce.setOnErrorReloadClickListener(v -> {
            startRequest();
        });

        // A product change makes the presenter push that product's terms back through
        // onTimeLoaded, or an empty list when the value is null.
        spinnerLs.addValueChangedListener(presenter::loadTermsForLoan);
        spinnerLs.setAdapter(new PmSpinner.Adapter<LsModelView>(this) {
            @Override
            public CharSequence getItemTitle(LsModelView item) {
                return item.title;
            }
        });

        spinnerLsTime.addValueChangedListener(value -> {
            // findMinAmount returns 0 for a null term. The hint is set only while a product is
            // selected, because it needs that product's currency.
            double min = presenter.findMinAmount(value);
            LsModelView selectedLs = spinnerLs.getCurrentValue();
            if (selectedLs != null) {
                fieldAmount.setHint(
                        getString(R.string.loan_calc_min,
                                Format.amount(min),
                                selectedLs.currency));
            }
        });
        spinnerLsTime.setAdapter(new PmSpinner.Adapter<LsTimeModelView>(this) {
            @Override
            public CharSequence getItemTitle(LsTimeModelView item) {
                return item.title;
            }
        });

        PmEditText editText = fieldAmount.getEditText();
        // Decimal input is allowed here, and the presenter still turns a comma into a dot and
        // drops other non-digit characters before parsing.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setSelectAllOnFocus(true);

        startRequest();
    }

    private void startRequest() {
        lce.showProgress();
        // The load's subscription is handed to addSubscription, so the activity holds it.
        addSubscription(presenter.loadData());
    }

    @Override
    public void onError(String e) {
        lce.showError(e);
    }

    public void onLoanSettingsLoaded(List<LsModelView> list) {
        // An empty list shows the empty state and leaves the spinner unfilled. Otherwise content
        // becomes visible only after the items are set.
        if (list.isEmpty()) {
            lce.showEmpty(R.string.loan_calc_list_empty);
        } else {
            spinnerLs.setItems(list);
            lce.showContent();
        }
    }

    public void onTimeLoaded(List<LsTimeModelView> list) {
        spinnerLsTime.setItems(list);
    }

    @OnClick(R.id.btn_calc)
    void onButtonCalcClick() {
        // Only the amount error is cleared here; spinner errors set earlier are left as they are.
        fieldAmount.setError(null);

        LsModelView valueLs = spinnerLs.getCurrentValue();
        LsTimeModelView valueTime = spinnerLsTime.getCurrentValue();
        String valueAmount = fieldAmount.getCurrentValue();

        // Only the first missing selection is flagged. The amount string is passed as typed, and
        // the presenter parses and checks it.
        if (valueLs == null) {
            spinnerLs.setError(R.string.loan_calc_err_field);
        } else if (valueTime == null) {
            spinnerLsTime.setError(R.string.loan_calc_err_field);
        } else {
            presenter.calculate(valueLs, valueTime, valueAmount);
        }
    }

    public void onAmountErrorMin(String min) {
        // The out-of-range amount is replaced by the limit, already formatted with two decimals,
        // and then selected so that typing overwrites it. Without a product, the error falls back
        // to "RUB".
        fieldAmount.setCurrentValue(min);

        LsModelView selectedLs = spinnerLs.getCurrentValue();
        fieldAmount.setError(getString(R.string.loan_calc_err_min,
                min,
                selectedLs == null ? "RUB" : selectedLs.currency));
        fieldAmount.getEditText().selectAll();
    }

    public void onAmountErrorMax(String max) {
        fieldAmount.setCurrentValue(max);

        LsModelView selectedLs = spinnerLs.getCurrentValue();
        // Unlike the minimum case, no error text appears without a selected product, but the field
        // is still reset to the maximum.
        if (selectedLs != null) {
            fieldAmount.setError(getString(R.string.loan_calc_err_max,
                    max,
                    selectedLs.currency));
        }
        fieldAmount.getEditText().selectAll();
    }

    public void onReceiveCalcResult(LoanCalc.Result result) {
        // The result screen opens only while a product is selected and takes its title from it.
        // The result can be null when LoanCalc finds no plan, and it is passed on as is.
        LsModelView selectedLs = spinnerLs.getCurrentValue();
        if (selectedLs != null) {
            String title = selectedLs.title;
            router.showLoanCalcResult(title, result);
        }
    }
}
